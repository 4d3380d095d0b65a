package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the Google Places keys "name", "place_id", "vicinity" and "geometry". The
 * GoogleDetailsResult mapper calls parseField and serialize(..., false) of this mapper for the
 * keys it does not declare itself.
 */
public final class GoogleSearchResult$$JsonObjectMapper extends JsonMapper<GoogleSearchResult> {
	private static final JsonMapper<GoogleSearchResult.Geometry> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLESEARCHRESULT_GEOMETRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoogleSearchResult.Geometry.class);

	@Override
	public GoogleSearchResult parse(JsonParser jsonParser) throws IOException {
		GoogleSearchResult instance = new GoogleSearchResult();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than a JSON object yields null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips the nested value of an unknown key, such as "photos" or "opening_hours".
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(GoogleSearchResult instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Unknown keys are ignored. The distance is never read from JSON.
		if ("geometry".equals(fieldName)) {
			instance.setGeometry(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLESEARCHRESULT_GEOMETRY__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("name".equals(fieldName)) {
			instance.setName(jsonParser.getValueAsString(null));
		} else if ("place_id".equals(fieldName)) {
			instance.setPlaceId(jsonParser.getValueAsString(null));
		} else if ("vicinity".equals(fieldName)) {
			instance.setAddress(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(GoogleSearchResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Null fields are left out rather than written as JSON null.
		if (object.getGeometry() != null) {
			jsonGenerator.writeFieldName("geometry");
			COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLESEARCHRESULT_GEOMETRY__JSONOBJECTMAPPER.serialize(object.getGeometry(), jsonGenerator, true);
		}
		if (object.getName() != null) {
			jsonGenerator.writeStringField("name", object.getName());
		}
		if (object.getPlaceId() != null) {
			jsonGenerator.writeStringField("place_id", object.getPlaceId());
		}
		if (object.getAddress() != null) {
			jsonGenerator.writeStringField("vicinity", object.getAddress());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
