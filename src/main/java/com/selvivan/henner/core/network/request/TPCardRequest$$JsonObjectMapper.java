/*
 * Maps TPCardRequest to and from a JSON object whose one known key is formatPourImpression. parse
 * starts from an empty instance, checks that the input is an object, and sends each key to
 * parseField. serialize writes the flag back, even when it is false.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TPCardRequest$$JsonObjectMapper extends JsonMapper<TPCardRequest> {
  @Override
  public TPCardRequest parse(JsonParser jsonParser) throws IOException {
    TPCardRequest instance = new TPCardRequest();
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
  public void parseField(TPCardRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsBoolean does not fail on a value that is not a boolean: a JSON null gives false,
    // and a number gives true only when it is non-zero.
    if ("formatPourImpression".equals(fieldName)) {
      instance.setFormatPourImpression(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(TPCardRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The flag is a primitive, so it is always written and never left out.
    jsonGenerator.writeBooleanField("formatPourImpression", object.getFormatPourImpression());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
