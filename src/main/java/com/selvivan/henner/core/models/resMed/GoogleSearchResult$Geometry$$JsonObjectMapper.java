/*
 * Turns a place's "geometry" object into a Geometry and writes it back. parse walks the keys and
 * passes each one to parseField, which hands "location" to the LatLngLiteral mapper. serialize
 * writes "location" only when it is set.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the "geometry" object of a Google place. Only "location" is read.
 */
public final class GoogleSearchResult$Geometry$$JsonObjectMapper extends JsonMapper<GoogleSearchResult.Geometry> {
	/**
	 * Looked up once when the class loads and shared by every parse and serialize call.
	 */
	private static final JsonMapper<GoogleSearchResult.LatLngLiteral> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLESEARCHRESULT_LATLNGLITERAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoogleSearchResult.LatLngLiteral.class);

	@Override
	public GoogleSearchResult.Geometry parse(JsonParser jsonParser) throws IOException {
		GoogleSearchResult.Geometry instance = new GoogleSearchResult.Geometry();
		// A fresh parser has no current token yet. When the place mapper calls this, the parser
		// already sits on the value's first token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than a JSON object yields null, which leaves geometry null on the place.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads a key name and then moves onto its value before parseField sees it.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips "viewport" and any other nested value.
			jsonParser.skipChildren();
		}
		// An empty object gives a Geometry with a null location, so GoogleSearchResult.getLocation
		// returns null.
		return instance;
	}

	@Override
	public void parseField(GoogleSearchResult.Geometry instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("location".equals(fieldName)) {
			instance.setLocation(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLESEARCHRESULT_LATLNGLITERAL__JSONOBJECTMAPPER.parse(jsonParser));
		}
	}

	@Override
	public void serialize(GoogleSearchResult.Geometry object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getLocation() != null) {
			jsonGenerator.writeFieldName("location");
			// Passing true makes the nested mapper write its own braces after the field name.
			COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLESEARCHRESULT_LATLNGLITERAL__JSONOBJECTMAPPER.serialize(object.getLocation(), jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
