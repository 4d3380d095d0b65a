/*
 * Reads and writes ManagementUnit as a JSON object with the keys "codeLogo", "coordonnees" and
 * "nom", and hands the nested coordinates object to the ManagementUnitCoordinates mapper. parse
 * checks that the input is an object, then loops over its keys and calls parseField for each.
 * serialize mirrors this and leaves out any value that is null.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ManagementUnit$$JsonObjectMapper extends JsonMapper<ManagementUnit> {
	/**
	 * Shared mapper for the nested "coordonnees" object, obtained once.
	 */
	private static final JsonMapper<ManagementUnitCoordinates> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_MANAGEMENTUNITCOORDINATES__JSONOBJECTMAPPER = LoganSquare.mapperFor(ManagementUnitCoordinates.class);

	@Override
	public ManagementUnit parse(JsonParser jsonParser) throws IOException {
		ManagementUnit instance = new ManagementUnit();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object input such as JSON null yields null, not an empty unit.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Steps over nested values left unread, for example an object under an unknown key, so
			// the loop resumes at the next key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ManagementUnit instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("codeLogo".equals(fieldName)) {
			instance.setLogoCode(jsonParser.getValueAsString(null));
		} else if ("coordonnees".equals(fieldName)) {
			// The nested mapper starts from the current value token, so "coordonnees": null sets
			// coordinates to null.
			instance.setCoordinates(COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_MANAGEMENTUNITCOORDINATES__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("nom".equals(fieldName)) {
			instance.setName(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(ManagementUnit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// When writeStartAndEnd is false, the enclosing braces are left to the caller.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getLogoCode() != null) {
			jsonGenerator.writeStringField("codeLogo", object.getLogoCode());
		}
		if (object.getCoordinates() != null) {
			jsonGenerator.writeFieldName("coordonnees");
			// Passing true makes the nested mapper open and close its own braces right after the
			// key.
			COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_MANAGEMENTUNITCOORDINATES__JSONOBJECTMAPPER.serialize(object.getCoordinates(), jsonGenerator, true);
		}
		if (object.getName() != null) {
			jsonGenerator.writeStringField("nom", object.getName());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
