/*
 * Converts between JSON and AppWSAvailabilityResponse. parse walks one object field by field and
 * hands each value to parseField, which maps estCompatible, messageAlerte and urlTelechargement
 * onto the setters. serialize writes the same names back from the getters.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppWSAvailabilityResponse$$JsonObjectMapper
    extends JsonMapper<AppWSAvailabilityResponse> {
  @Override
  public AppWSAvailabilityResponse parse(JsonParser jsonParser) throws IOException {
    AppWSAvailabilityResponse instance = new AppWSAvailabilityResponse();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one; a parser already on the object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as an array or a scalar, is skipped whole and yields null instead
    // of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A value that parseField did not step into, such as an object under an unknown name, is
      // still on its start token and is skipped here; after a scalar this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppWSAvailabilityResponse instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("estCompatible".equals(fieldName)) {
      instance.setCompatible(jsonParser.getValueAsBoolean());
    } else if ("messageAlerte".equals(fieldName)) {
      instance.setAlertMessage(jsonParser.getValueAsString(null));
    } else if ("urlTelechargement".equals(fieldName)) {
      instance.setDownloadUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AppWSAvailabilityResponse object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so an estCompatible that was absent on parse comes back out as false; the
    // two strings are left out when null.
    jsonGenerator.writeBooleanField("estCompatible", object.isCompatible());
    if (object.getAlertMessage() != null) {
      jsonGenerator.writeStringField("messageAlerte", object.getAlertMessage());
    }
    if (object.getDownloadUrl() != null) {
      jsonGenerator.writeStringField("urlTelechargement", object.getDownloadUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
