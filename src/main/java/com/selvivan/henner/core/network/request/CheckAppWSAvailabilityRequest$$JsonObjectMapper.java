/*
 * Converts CheckAppWSAvailabilityRequest to and from a JSON object whose single key,
 * versionApplicationExterne, maps to appVersion. parse delegates each key to parseField and skips
 * unknown ones.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckAppWSAvailabilityRequest$$JsonObjectMapper extends JsonMapper<CheckAppWSAvailabilityRequest> {
  @Override
  public CheckAppWSAvailabilityRequest parse(JsonParser _jsonParser) throws IOException {
    CheckAppWSAvailabilityRequest _instance = new CheckAppWSAvailabilityRequest();
    // A fresh parser has no current token yet, so it is moved to the first one.
    if (_jsonParser.getCurrentToken() == null) {
      _jsonParser.nextToken();
    }
    if (_jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object gives null instead of an instance.
      _jsonParser.skipChildren();
      return null;
    }
    while (_jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _jsonParser.getCurrentName();
      // Moves from the key to its value.
      _jsonParser.nextToken();
      parseField(_instance, _fieldName, _jsonParser);
      // Skips nested values under unrecognised keys.
      _jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(CheckAppWSAvailabilityRequest _instance, String _fieldName, JsonParser _jsonParser) throws IOException {
    if ("versionApplicationExterne".equals(_fieldName)) {
      // A numeric version comes back as its text; JSON null gives null.
      _instance.setAppVersion(_jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CheckAppWSAvailabilityRequest _object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    // With a null version, serialization yields an empty object, or nothing when writeStartAndEnd
    // is false.
    if (_object.getAppVersion() != null) {
      _jsonGenerator.writeStringField("versionApplicationExterne", _object.getAppVersion());
    }
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
