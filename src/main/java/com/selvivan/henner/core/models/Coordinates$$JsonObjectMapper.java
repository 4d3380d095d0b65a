/*
 * Converts Coordinates to and from JSON for LoganSquare, mapping the wire keys adresseLigne1 to
 * adresseLigne4, courriel, fax, telephoneFixe, telephoneFixeLocal and telephonePortable onto the
 * nine string fields. parse reads one object and passes each key to parseField, which calls the
 * matching setter; serialize writes each non-null field back under the same key.
 */
package com.selvivan.henner.core.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Coordinates$$JsonObjectMapper extends JsonMapper<Coordinates> {
	@Override
	public Coordinates parse(JsonParser jp) throws IOException {
		Coordinates instance = new Coordinates();
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// A JSON null or any non-object value yields null instead of an empty Coordinates.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(instance, fieldName, jp);
			// Skips the whole value when a key holds an object or array, so parsing resumes at the
			// next key.
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Coordinates instance, String fieldName, JsonParser jp) throws IOException {
		// Keys not listed are ignored. Values go through the setters, so setEmail's rule applies
		// and a JSON null courriel is stored as an empty string.
		if ("adresseLigne1".equals(fieldName)) {
			instance.setAddressLine1(jp.getValueAsString(null));
		} else if ("adresseLigne2".equals(fieldName)) {
			instance.setAddressLine2(jp.getValueAsString(null));
		} else if ("adresseLigne3".equals(fieldName)) {
			instance.setAddressLine3(jp.getValueAsString(null));
		} else if ("adresseLigne4".equals(fieldName)) {
			instance.setAddressLine4(jp.getValueAsString(null));
		} else if ("courriel".equals(fieldName)) {
			instance.setEmail(jp.getValueAsString(null));
		} else if ("fax".equals(fieldName)) {
			instance.setFax(jp.getValueAsString(null));
		} else if ("telephoneFixe".equals(fieldName)) {
			instance.setPhoneFixed(jp.getValueAsString(null));
		} else if ("telephoneFixeLocal".equals(fieldName)) {
			instance.setPhoneFixedLocal(jp.getValueAsString(null));
		} else if ("telephonePortable".equals(fieldName)) {
			instance.setPhonePortable(jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(Coordinates object, JsonGenerator jgen, boolean writeStartAndEndObject) throws IOException {
		if (writeStartAndEndObject) {
			jgen.writeStartObject();
		}
		// Each null field is omitted, so a key absent on input stays absent on output.
		if (object.getAddressLine1() != null) {
			jgen.writeStringField("adresseLigne1", object.getAddressLine1());
		}
		if (object.getAddressLine2() != null) {
			jgen.writeStringField("adresseLigne2", object.getAddressLine2());
		}
		if (object.getAddressLine3() != null) {
			jgen.writeStringField("adresseLigne3", object.getAddressLine3());
		}
		if (object.getAddressLine4() != null) {
			jgen.writeStringField("adresseLigne4", object.getAddressLine4());
		}
		// Because setEmail stores an empty string for null, an email read as JSON null is written
		// back as an empty courriel rather than left out.
		if (object.getEmail() != null) {
			jgen.writeStringField("courriel", object.getEmail());
		}
		if (object.getFax() != null) {
			jgen.writeStringField("fax", object.getFax());
		}
		if (object.getPhoneFixed() != null) {
			jgen.writeStringField("telephoneFixe", object.getPhoneFixed());
		}
		if (object.getPhoneFixedLocal() != null) {
			jgen.writeStringField("telephoneFixeLocal", object.getPhoneFixedLocal());
		}
		if (object.getPhonePortable() != null) {
			jgen.writeStringField("telephonePortable", object.getPhonePortable());
		}
		if (writeStartAndEndObject) {
			jgen.writeEndObject();
		}
	}
}
