/*
 * Converts AuthenticateRequest to and from a JSON object with a single key, utilisateur. The
 * nested User is read and written by the User mapper from LoganSquare. Unknown keys are skipped.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.User;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthenticateRequest$$JsonObjectMapper extends JsonMapper<AuthenticateRequest> {
  /**
   * Looked up once when the class loads and shared by all calls.
   */
  private static final JsonMapper<User> USER_JSON_MAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public AuthenticateRequest parse(JsonParser _jsonParser) throws IOException {
    AuthenticateRequest _instance = new AuthenticateRequest();
    // A fresh parser has no current token yet, so it is moved to the first one.
    if (_jsonParser.getCurrentToken() == null) {
      _jsonParser.nextToken();
    }
    if (_jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object gives null.
      _jsonParser.skipChildren();
      return null;
    }
    while (_jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _jsonParser.getCurrentName();
      // Moves onto the value so the nested mapper starts at its opening brace.
      _jsonParser.nextToken();
      parseField(_instance, _fieldName, _jsonParser);
      // Skips nested values under unrecognised keys.
      _jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(AuthenticateRequest _instance, String _fieldName, JsonParser _jsonParser) throws IOException {
    if ("utilisateur".equals(_fieldName)) {
      // The User mapper consumes the nested object itself.
      _instance.setUser(USER_JSON_MAPPER.parse(_jsonParser));
    }
  }

  @Override
  public void serialize(AuthenticateRequest _object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    if (_object.getUser() != null) {
      _jsonGenerator.writeFieldName("utilisateur");
      // true makes the User mapper write its own braces.
      USER_JSON_MAPPER.serialize(_object.getUser(), _jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
