/*
 * Maps ManagementUnitCoordinates to JSON by handling its own three keys, "adresseLigne5" to
 * "adresseLigne7", and passing every other key to the Coordinates mapper. This way the inherited
 * fields sit in the same flat object. Serialization follows the same split: it writes its own
 * fields first, then the parent's fields into the object that is already open.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.Coordinates;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ManagementUnitCoordinates$$JsonObjectMapper extends JsonMapper<ManagementUnitCoordinates> {
	/**
	 * Superclass mapper, used here only for field-level work: parseField, and serialize without
	 * braces.
	 */
	private static final JsonMapper<Coordinates> parentObjectMapper = LoganSquare.mapperFor(Coordinates.class);

	@Override
	public ManagementUnitCoordinates parse(JsonParser jsonParser) throws IOException {
		ManagementUnitCoordinates instance = new ManagementUnitCoordinates();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null or any other non-object value yields null.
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
	public void parseField(ManagementUnitCoordinates instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("adresseLigne5".equals(fieldName)) {
			instance.setAddressLine5(jsonParser.getValueAsString(null));
		} else if ("adresseLigne6".equals(fieldName)) {
			instance.setAddressLine6(jsonParser.getValueAsString(null));
		} else if ("adresseLigne7".equals(fieldName)) {
			instance.setAddressLine7(jsonParser.getValueAsString(null));
		} else {
			// Any key other than the three address lines is offered to the parent mapper, so
			// inherited fields are filled on the same instance.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(ManagementUnitCoordinates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getAddressLine5() != null) {
			jsonGenerator.writeStringField("adresseLigne5", object.getAddressLine5());
		}
		if (object.getAddressLine6() != null) {
			jsonGenerator.writeStringField("adresseLigne6", object.getAddressLine6());
		}
		if (object.getAddressLine7() != null) {
			jsonGenerator.writeStringField("adresseLigne7", object.getAddressLine7());
		}
		// Passing false keeps the parent from writing its own braces, so its fields join this
		// object. This call must come before the closing brace below.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
