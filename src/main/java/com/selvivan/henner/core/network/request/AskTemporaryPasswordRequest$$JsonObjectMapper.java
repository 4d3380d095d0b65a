/*
 * Converts AskTemporaryPasswordRequest to and from a JSON object with a single key, utilisateur.
 * The nested User is read and written by the User mapper from LoganSquare. Any other key is
 * skipped.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.User;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AskTemporaryPasswordRequest$$JsonObjectMapper extends JsonMapper<AskTemporaryPasswordRequest> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<User> USER_JSON_MAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public AskTemporaryPasswordRequest parse(JsonParser _jsonParser) throws IOException {
    AskTemporaryPasswordRequest _instance = new AskTemporaryPasswordRequest();
    if (_jsonParser.getCurrentToken() == null) {
      // A fresh parser has no current token yet, so it is moved to the first one.
      _jsonParser.nextToken();
    }
    if (_jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      _jsonParser.skipChildren();
      // Input that is not an object gives null instead of an empty request.
      return null;
    }
    while (_jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _jsonParser.getCurrentName();
      _jsonParser.nextToken();
      // Moves onto the value, so the User mapper starts at the nested object's opening brace.
      parseField(_instance, _fieldName, _jsonParser);
      // Skips nested values under keys other than utilisateur, so the loop resumes at the next
      // key.
      _jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(AskTemporaryPasswordRequest _instance, String _fieldName, JsonParser _jsonParser) throws IOException {
    if ("utilisateur".equals(_fieldName)) {
      // The User mapper consumes the whole nested object, so the skip that follows in parse has
      // nothing left to skip.
      _instance.setUser(USER_JSON_MAPPER.parse(_jsonParser));
    }
  }

  @Override
  public void serialize(AskTemporaryPasswordRequest _object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    if (_object.getUser() != null) {
      _jsonGenerator.writeFieldName("utilisateur");
      // Passing true makes the User mapper write its own braces, nesting the user as a full object
      // under the key.
      USER_JSON_MAPPER.serialize(_object.getUser(), _jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
