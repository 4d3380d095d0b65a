/*
 * Converts between JSON and GoogleSearchResponse for any item type T. The constructor registers
 * this mapper in the injection map and resolves a mapper for T, which is used for each element of
 * results. next_page_token and status are plain strings. parse hands each field of one object to
 * parseField. serialize writes the three fields in a fixed order, each only when non-null.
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
import java.util.ArrayList;
import java.util.List;

public final class GoogleSearchResponse$$JsonObjectMapper<T> extends JsonMapper<GoogleSearchResponse<T>> {
  private final JsonMapper<T> itemMapper;

  public GoogleSearchResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType itemType, SimpleArrayMap<ParameterizedType, JsonMapper> injectionMap) {
    // registered before resolving the item mapper so recursive types reuse this instance
    injectionMap.put(type, this);
    this.itemMapper = LoganSquare.mapperFor(itemType, injectionMap);
  }

  @Override
  public GoogleSearchResponse<T> parse(JsonParser jsonParser) throws IOException {
    GoogleSearchResponse<T> instance = new GoogleSearchResponse<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an array or item consumed by parseField the parser is on an end token and this does
      // nothing; it only skips nested values of unknown fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoogleSearchResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("next_page_token".equals(fieldName)) {
      instance.setNextPageToken(jsonParser.getValueAsString(null));
    } else if ("results".equals(fieldName)) {
      // Only a JSON array produces a list. Anything else, including null, sets results to null,
      // and [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<T> list = new ArrayList<T>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each item is parsed from its first token and added as returned, null included, so the
          // list size matches the array length.
          T item = this.itemMapper.parse(jsonParser);
          list.add(item);
        }
        instance.setResults(list);
      } else {
        instance.setResults(null);
      }
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GoogleSearchResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getNextPageToken() != null) {
      jsonGenerator.writeStringField("next_page_token", object.getNextPageToken());
    }
    List<T> list = object.getResults();
    if (list != null) {
      jsonGenerator.writeFieldName("results");
      jsonGenerator.writeStartArray();
      for (T element : list) {
        // Null items are dropped on write, so a parsed list of three with one null is written back
        // as an array of two.
        if (element != null) {
          this.itemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
