/*
 * Converts GoogleDetailsResult, a subclass of GoogleSearchResult, to and from JSON by handling its
 * own five keys and passing every other key to the superclass's mapper. parse fills the object
 * field by field and, once the closing brace is reached, calls resolveCategory so the category is
 * derived from the parsed types. The nested OpeningHours object goes through its own mapper. Both
 * helper mappers are looked up once into static fields.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GoogleDetailsResult$$JsonObjectMapper extends JsonMapper<GoogleDetailsResult> {
	/**
	 * Receives every name this class does not handle in parseField, and writes the inherited
	 * fields in serialize.
	 */
	private static final JsonMapper<GoogleSearchResult> parentObjectMapper = LoganSquare.mapperFor(GoogleSearchResult.class);
	private static final JsonMapper<GoogleDetailsResult.OpeningHours> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLEDETAILSRESULT_OPENINGHOURS__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoogleDetailsResult.OpeningHours.class);

	@Override
	public GoogleDetailsResult parse(JsonParser jsonParser) throws IOException {
		GoogleDetailsResult instance = new GoogleDetailsResult();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			// For non-object input the method returns here, so resolveCategory is never called on
			// a discarded instance.
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		// Runs only after every field is set, because the category reads the types list, which may
		// appear anywhere in the object.
		instance.resolveCategory();
		return instance;
	}

	@Override
	public void parseField(GoogleDetailsResult instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("formatted_address".equals(fieldName)) {
			instance.setFormattedAddress(jsonParser.getValueAsString(null));
		} else if ("opening_hours".equals(fieldName)) {
			// The nested mapper returns null for any non-object token, so "opening_hours": null
			// stores a null OpeningHours.
			instance.setOpeningHours(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLEDETAILSRESULT_OPENINGHOURS__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("formatted_phone_number".equals(fieldName)) {
			instance.setFormattedPhoneNumber(jsonParser.getValueAsString(null));
		} else if ("types".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A JSON null element becomes a null entry in the list; serialize later drops
					// such entries, so ["doctor", null] is written back as ["doctor"].
					String collection1_item = jsonParser.getValueAsString(null);
					collection1.add(collection1_item);
				}
				instance.setTypes(collection1);
			} else {
				instance.setTypes(null);
			}
		} else if ("website".equals(fieldName)) {
			instance.setWebsite(jsonParser.getValueAsString(null));
		} else {
			// Any name not matched above goes to the parent mapper's parseField.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(GoogleDetailsResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getFormattedAddress() != null) {
			jsonGenerator.writeStringField("formatted_address", object.getFormattedAddress());
		}
		// The nested mapper is called with true so it opens and closes its own object after the
		// field name.
		if (object.getOpeningHours() != null) {
			jsonGenerator.writeFieldName("opening_hours");
			COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLEDETAILSRESULT_OPENINGHOURS__JSONOBJECTMAPPER.serialize(object.getOpeningHours(), jsonGenerator, true);
		}
		if (object.getFormattedPhoneNumber() != null) {
			jsonGenerator.writeStringField("formatted_phone_number", object.getFormattedPhoneNumber());
		}
		List<String> lslocaltypes = object.getTypes();
		if (lslocaltypes != null) {
			jsonGenerator.writeFieldName("types");
			jsonGenerator.writeStartArray();
			for (String element : lslocaltypes) {
				if (element != null) {
					jsonGenerator.writeString(element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getWebsite() != null) {
			jsonGenerator.writeStringField("website", object.getWebsite());
		}
		// Passing false makes the parent add its fields inside the object already opened here,
		// after this class's own keys, instead of starting a nested object.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
