/*
 * Converts the base GenericRequest to and from JSON. The key codeLangue holds the language code,
 * donnees holds the payload, and identifiantClient holds the client id; the payload is written and
 * read by the mapper resolved for the type parameter. The authenticated request mapper also calls
 * parseField and serialize here to handle these keys inside its own object.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GenericRequest$$JsonObjectMapper<T> extends JsonMapper<GenericRequest<T>> {
  private final JsonMapper<T> typeMapper;

  public GenericRequest$$JsonObjectMapper(ParameterizedType typeToken, ParameterizedType typeTypeParam,
                                      SimpleArrayMap<ParameterizedType, JsonMapper> mappingCache) {
    mappingCache.put(typeToken, this);
    typeMapper = LoganSquare.mapperFor(typeTypeParam, mappingCache);

  }

  @Override
  public GenericRequest<T> parse(JsonParser jsonParser) throws IOException {
    GenericRequest<T> instance = new GenericRequest<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value makes the whole request null rather than an empty
    // one.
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
  public void parseField(GenericRequest<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeLangue".equals(fieldName)) {
      instance.setLanguageCode(jsonParser.getValueAsString(null));
    } else if ("donnees".equals(fieldName)) {
      instance.setData(typeMapper.parse(jsonParser));
    } else if ("identifiantClient".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value can't be read as a number, for example JSON
      // null, so such input parses the same as a client id of 0.
      instance.setClientId(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(GenericRequest<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getLanguageCode() != null) {
      jsonGenerator.writeStringField("codeLangue", object.getLanguageCode());
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("donnees");
      typeMapper.serialize(object.getData(), jsonGenerator, true);
    }
    // Always written, even when zero, because a primitive int has no unset state; a null language
    // code or null data drop their keys instead.
    jsonGenerator.writeNumberField("identifiantClient", object.getClientId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
