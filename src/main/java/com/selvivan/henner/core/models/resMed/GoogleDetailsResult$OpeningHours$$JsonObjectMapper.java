/*
 * Maps the nested OpeningHours object, which carries one boolean, "open_now". parse returns null
 * for any token other than an object start, and parseField reads the flag with getValueAsBoolean.
 * serialize always writes the flag.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoogleDetailsResult$OpeningHours$$JsonObjectMapper extends JsonMapper<GoogleDetailsResult.OpeningHours> {

	@Override
	public GoogleDetailsResult.OpeningHours parse(JsonParser jsonParser) throws IOException {
		GoogleDetailsResult.OpeningHours instance = new GoogleDetailsResult.OpeningHours();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// This is how a JSON null under "opening_hours" becomes a null OpeningHours in the outer
		// object.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(GoogleDetailsResult.OpeningHours instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("open_now".equals(fieldName)) {
			// getValueAsBoolean gives false for a JSON null or a value it cannot read as a
			// boolean, and an absent key leaves the field false too.
			instance.setOpenNow(jsonParser.getValueAsBoolean());
		}
	}

	@Override
	public void serialize(GoogleDetailsResult.OpeningHours object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// As a primitive, the flag is always written, so an object parsed from {} is serialized as
		// {"open_now":false}.
		jsonGenerator.writeBooleanField("open_now", object.getOpenNow());

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
