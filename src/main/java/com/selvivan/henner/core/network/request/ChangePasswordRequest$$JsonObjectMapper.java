/*
 * Converts ChangePasswordRequest to and from a JSON object: ancienMotDePasse maps to oldPassword
 * and nouveauMotDePasse maps to newPassword. parse walks one object, parseField sets the matching
 * property and other keys are skipped.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChangePasswordRequest$$JsonObjectMapper extends JsonMapper<ChangePasswordRequest> {
  @Override
  public ChangePasswordRequest parse(JsonParser _jsonParser) throws IOException {
    ChangePasswordRequest _instance = new ChangePasswordRequest();
    // A fresh parser has no current token yet, so it is moved to the first one.
    if (_jsonParser.getCurrentToken() == null) {
      _jsonParser.nextToken();
    }
    if (_jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object is skipped and gives null.
      _jsonParser.skipChildren();
      return null;
    }
    while (_jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _jsonParser.getCurrentName();
      // Moves from the key to its value before parseField reads it.
      _jsonParser.nextToken();
      parseField(_instance, _fieldName, _jsonParser);
      // Skips nested values under unrecognised keys so the loop stays on key boundaries.
      _jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(ChangePasswordRequest _instance, String _fieldName, JsonParser _jsonParser) throws IOException {
    if ("ancienMotDePasse".equals(_fieldName)) {
      // A JSON null or a non-scalar value leaves the password null.
      _instance.setOldPassword(_jsonParser.getValueAsString(null));
    } else if ("nouveauMotDePasse".equals(_fieldName)) {
      _instance.setNewPassword(_jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ChangePasswordRequest _object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      // Passing false lets a caller add these fields to an object it has already opened.
      _jsonGenerator.writeStartObject();
    }
    // Null passwords are omitted rather than written as JSON null.
    if (_object.getOldPassword() != null) {
      _jsonGenerator.writeStringField("ancienMotDePasse", _object.getOldPassword());
    }
    if (_object.getNewPassword() != null) {
      _jsonGenerator.writeStringField("nouveauMotDePasse", _object.getNewPassword());
    }
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
