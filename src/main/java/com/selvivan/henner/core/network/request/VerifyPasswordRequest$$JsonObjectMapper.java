/*
 * Converts VerifyPasswordRequest to and from a JSON object whose one known key is motDePasse.
 * parse checks for an object, then reads each key through parseField into an empty instance.
 * serialize writes the password string only when it is set.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VerifyPasswordRequest$$JsonObjectMapper extends JsonMapper<VerifyPasswordRequest> {
  @Override
  public VerifyPasswordRequest parse(JsonParser jsonParser) throws IOException {
    VerifyPasswordRequest instance = new VerifyPasswordRequest();
    // A parser that has not been advanced has no current token yet, so it is moved onto the first
    // one before the object check.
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
  public void parseField(VerifyPasswordRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("motDePasse".equals(fieldName)) {
      // With a null default, a number or boolean becomes its text, while a JSON null, object or
      // array gives a null password.
      instance.setPassword(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(VerifyPasswordRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null password leaves motDePasse out entirely, so the written object can be just {}.
    if (object.getPassword() != null) {
      jsonGenerator.writeStringField("motDePasse", object.getPassword());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
