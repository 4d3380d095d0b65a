/*
 * Converts AttachedDocument to and from JSON for LoganSquare over Jackson's streaming parser and
 * generator. The wire keys fluxBase64, nomDocument and typeMime map to base64Content, documentName
 * and mimeType; parse walks one object and hands each key to parseField, and serialize writes the
 * same keys back.
 */
package com.selvivan.henner.core.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AttachedDocument$$JsonObjectMapper extends JsonMapper<AttachedDocument> {
	@Override
	public AttachedDocument parse(JsonParser jp) throws IOException {
		AttachedDocument instance = new AttachedDocument();
		// Moves onto the first token when the parser has not been advanced yet.
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// Anything other than an object, such as a JSON null or an array, is skipped and gives
		// null.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(instance, fieldName, jp);
			// After a scalar value this does nothing; after an object or array value it jumps past
			// the whole value so the next nextToken lands on the next key.
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(AttachedDocument instance, String fieldName, JsonParser jp) throws IOException {
		// Unknown keys match no branch and are ignored; getValueAsString(null) yields null for a
		// JSON null.
		if ("fluxBase64".equals(fieldName)) {
			instance.setBase64Content(jp.getValueAsString(null));
		} else if ("nomDocument".equals(fieldName)) {
			instance.setDocumentName(jp.getValueAsString(null));
		} else if ("typeMime".equals(fieldName)) {
			instance.setMimeType(jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(AttachedDocument object, JsonGenerator jgen, boolean writeStartAndEndObject) throws IOException {
		if (writeStartAndEndObject) {
			jgen.writeStartObject();
		}
		// Null fields are left out rather than written as JSON null.
		if (object.getBase64Content() != null) {
			jgen.writeStringField("fluxBase64", object.getBase64Content());
		}
		if (object.getDocumentName() != null) {
			jgen.writeStringField("nomDocument", object.getDocumentName());
		}
		if (object.getMimeType() != null) {
			jgen.writeStringField("typeMime", object.getMimeType());
		}
		if (writeStartAndEndObject) {
			jgen.writeEndObject();
		}
	}
}
