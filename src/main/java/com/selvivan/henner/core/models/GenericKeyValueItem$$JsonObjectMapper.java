/*
 * Converts GenericKeyValueItem to and from JSON for LoganSquare, with code mapped to code, libelle
 * to label and identifiantGed to the int gedId. parse reads one object key by key through
 * parseField, and serialize writes the fields back.
 */
package com.selvivan.henner.core.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GenericKeyValueItem$$JsonObjectMapper extends JsonMapper<GenericKeyValueItem> {
	@Override
	public GenericKeyValueItem parse(JsonParser jp) throws IOException {
		GenericKeyValueItem instance = new GenericKeyValueItem();
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			// A JSON null or any non-object value gives null rather than an empty item.
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(instance, fieldName, jp);
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(GenericKeyValueItem instance, String fieldName, JsonParser jp) throws IOException {
		if ("code".equals(fieldName)) {
			instance.setCode(jp.getValueAsString(null));
		} else if ("identifiantGed".equals(fieldName)) {
			// getValueAsInt returns 0 when the value is null or cannot be read as a number; an
			// absent key also leaves the default 0.
			instance.setGedId(jp.getValueAsInt());
		} else if ("libelle".equals(fieldName)) {
			instance.setLabel(jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(GenericKeyValueItem object, JsonGenerator jgen, boolean writeStartAndEndObject) throws IOException {
		if (writeStartAndEndObject) {
			jgen.writeStartObject();
		}
		if (object.getCode() != null) {
			jgen.writeStringField("code", object.getCode());
		}
		// gedId is a primitive int and never null, so it is always written, 0 included.
		jgen.writeNumberField("identifiantGed", object.getGedId());
		if (object.getLabel() != null) {
			jgen.writeStringField("libelle", object.getLabel());
		}
		if (writeStartAndEndObject) {
			jgen.writeEndObject();
		}
	}
}
