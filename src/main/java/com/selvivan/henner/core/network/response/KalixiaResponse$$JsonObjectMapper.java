/*
 * Maps the response holding an API key and a URL to and from JSON, following the LoganSquare
 * mapper contract over Jackson's streaming API. parse walks one JSON object and passes each key to
 * parseField. serialize writes the two fields back and leaves out any that is null.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KalixiaResponse$$JsonObjectMapper extends JsonMapper<KalixiaResponse> {

  @Override
  public KalixiaResponse parse(JsonParser jsonParser) throws IOException {
    KalixiaResponse instance = new KalixiaResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any top-level value that is not an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned by skipping the nested content of unhandled keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KalixiaResponse instance, String fieldName,JsonParser jsonParser) throws IOException {
    if ("apiKey".equals(fieldName)) {
      // A JSON null, object or array sets null here. Scalars are kept as their text.
      instance.setApiKey(jsonParser.getValueAsString(null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(KalixiaResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Opens an object only when the caller asks for one.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getApiKey() != null) {
      jsonGenerator.writeStringField("apiKey", object.getApiKey());
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
