/*
 * Reads and writes TransmissionChoiceRequest as a JSON object whose only known key, utilisateur,
 * holds a nested user object. Parsing and writing that nested object go to the shared User mapper.
 * The outer object's own start and end tokens are handled here. parse loops over keys through
 * parseField, and serialize emits the key only when a user is set.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.User;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TransmissionChoiceRequest$$JsonObjectMapper extends JsonMapper<TransmissionChoiceRequest> {
  /**
   * Looked up once when the class loads, then shared by every parse and serialize call on this
   * mapper.
   */
  private static final JsonMapper<User> USER_MAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public TransmissionChoiceRequest parse(JsonParser jsonParser) throws IOException {
    TransmissionChoiceRequest instance = new TransmissionChoiceRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TransmissionChoiceRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("utilisateur".equals(fieldName)) {
      // The nested mapper reads the whole utilisateur object and leaves the parser on its closing
      // token, so skipChildren in the loop has nothing left to skip. A value that is not an object
      // gives a null user.
      instance.setUser(USER_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(TransmissionChoiceRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null user is left out entirely rather than written as a JSON null, so the output can be
    // just {}.
    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("utilisateur");
      // true makes the nested mapper write its own braces, because the field name alone was
      // written just above.
      USER_MAPPER.serialize(object.getUser(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
