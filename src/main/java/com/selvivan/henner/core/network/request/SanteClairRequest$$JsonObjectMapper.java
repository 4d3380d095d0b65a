/*
 * Converts SanteClairRequest to and from a JSON object with a single refonteAffilie key, using the
 * Jackson streaming parser and generator. parse walks the object one key at a time and passes each
 * key to parseField, which fills the instance. serialize always writes the flag back under the
 * same key.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SanteClairRequest$$JsonObjectMapper extends JsonMapper<SanteClairRequest> {
  @Override
  public SanteClairRequest parse(JsonParser jsonParser) throws IOException {
    SanteClairRequest instance = new SanteClairRequest();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the type check below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null, not an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not read an object or array value, skipChildren passes over it so the
      // loop stays on this object's keys; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SanteClairRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("refonteAffilie".equals(fieldName)) {
      instance.setRefonteAffilie(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(SanteClairRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeBooleanField("refonteAffilie", object.getRefonteAffilie());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
