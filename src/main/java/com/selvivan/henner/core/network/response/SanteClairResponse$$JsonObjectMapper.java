/*
 * Reads and writes a SanteClairResponse as a JSON object through Jackson's streaming API. parse
 * iterates over the object's fields and delegates each value to parseField, which keeps only
 * urlSanteClair and stores it as santeClairUrl. serialize emits that key again when the URL is
 * set.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SanteClairResponse$$JsonObjectMapper extends JsonMapper<SanteClairResponse> {
  @Override
  public SanteClairResponse parse(JsonParser jsonParser) throws IOException {
    SanteClairResponse instance = new SanteClairResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object is skipped entirely and produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value's body so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SanteClairResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("urlSanteClair".equals(fieldName)) {
      // getValueAsString with a null default returns null for JSON null and for objects or arrays,
      // and the text form of a number or boolean.
      instance.setSanteClairUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SanteClairResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A missing URL is omitted instead of being written as a JSON null.
    if (object.getSanteClairUrl() != null) {
      jsonGenerator.writeStringField("urlSanteClair", object.getSanteClairUrl());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
