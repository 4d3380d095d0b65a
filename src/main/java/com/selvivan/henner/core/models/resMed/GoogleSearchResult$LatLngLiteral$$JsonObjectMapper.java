/*
 * Reads and writes the latitude/longitude object of a Google place. parse steps through each key
 * with parseField, which keeps only "lat" and "lng" as doubles, and serialize writes both numbers.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps a Google "lat"/"lng" pair.
 */
public final class GoogleSearchResult$LatLngLiteral$$JsonObjectMapper extends JsonMapper<GoogleSearchResult.LatLngLiteral> {

	@Override
	public GoogleSearchResult.LatLngLiteral parse(JsonParser jsonParser) throws IOException {
		GoogleSearchResult.LatLngLiteral instance = new GoogleSearchResult.LatLngLiteral();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than a JSON object yields null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// For {"lat": 48.85, "lng": 2.35} the loop runs twice, setting lat to 48.85 and then lng
		// to 2.35, and it stops on the closing brace.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Passes over a nested value under any other key, so the next nextToken lands on a key
			// name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(GoogleSearchResult.LatLngLiteral instance, String fieldName, JsonParser jsonParser) throws IOException {
		// A missing, null or non-numeric value reads as 0.0.
		if ("lat".equals(fieldName)) {
			instance.setLat(jsonParser.getValueAsDouble());
		} else if ("lng".equals(fieldName)) {
			instance.setLng(jsonParser.getValueAsDouble());
		}
	}

	@Override
	public void serialize(GoogleSearchResult.LatLngLiteral object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With false, only the two fields are written, for a caller that opened the object itself.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Doubles are always written, so an unset position appears as 0.0.
		jsonGenerator.writeNumberField("lat", object.getLat());
		jsonGenerator.writeNumberField("lng", object.getLng());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
