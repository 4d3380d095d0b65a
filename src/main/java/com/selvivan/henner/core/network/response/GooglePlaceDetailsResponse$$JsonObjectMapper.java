/*
 * Converts between JSON and GooglePlaceDetailsResponse for any result type T. The constructor
 * registers this mapper in the shared injection map and then resolves the mapper for T, which
 * parseField and serialize use for the result field. status is read and written as plain text, and
 * parse hands each field of one object to parseField.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GooglePlaceDetailsResponse$$JsonObjectMapper<T> extends JsonMapper<GooglePlaceDetailsResponse<T>> {
  private final JsonMapper<T> resultMapper;

  /**
   * Takes the ParameterizedType of the whole response and of T; the same injection map is passed
   * on to the lookup of T's mapper.
   */
  public GooglePlaceDetailsResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType resultType, SimpleArrayMap<ParameterizedType, JsonMapper> injectionMap) {
    // registered before resolving the result mapper so recursive types reuse this instance
    injectionMap.put(type, this);
    this.resultMapper = LoganSquare.mapperFor(resultType, injectionMap);
  }

  @Override
  public GooglePlaceDetailsResponse<T> parse(JsonParser jsonParser) throws IOException {
    GooglePlaceDetailsResponse<T> instance = new GooglePlaceDetailsResponse<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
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
  public void parseField(GooglePlaceDetailsResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // The nested value is parsed by the mapper for T, starting on its first token.
      instance.setResult(this.resultMapper.parse(jsonParser));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GooglePlaceDetailsResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null result or status is left out rather than written as JSON null.
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      this.resultMapper.serialize(object.getResult(), jsonGenerator, true);
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
