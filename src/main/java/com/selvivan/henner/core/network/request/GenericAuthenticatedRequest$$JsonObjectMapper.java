/*
 * Converts a GenericAuthenticatedRequest to and from one flat JSON object. The two authentication
 * keys are handled here, and every other key goes to the GenericRequest mapper, so the base
 * fields, the payload and the keys all share one level. Parsing walks the keys and lets parseField
 * choose which mapper owns each one. Serializing writes the two string keys first, then has the
 * parent mapper append its own.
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

public final class GenericAuthenticatedRequest$$JsonObjectMapper<T> extends JsonMapper<GenericAuthenticatedRequest<T>> {
  private final JsonMapper<T> typeMapper;
  private JsonMapper<GenericRequest<T>> parentObjectMapper;

  public GenericAuthenticatedRequest$$JsonObjectMapper(ParameterizedType typeToken, ParameterizedType typeTypeParam,
                                      SimpleArrayMap<ParameterizedType, JsonMapper> mappingCache) {
    // The mapper is put into the shared cache before the payload mapper is resolved through that
    // same cache, so a lookup for this type token during that resolution can find it.
    mappingCache.put(typeToken, this);
    typeMapper = LoganSquare.mapperFor(typeTypeParam, mappingCache);
    parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<GenericRequest<T>>() {});

  }

  @Override
  public GenericAuthenticatedRequest<T> parse(JsonParser jsonParser) throws IOException {
    GenericAuthenticatedRequest<T> instance = new GenericAuthenticatedRequest<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and then moves to its value. Afterwards, skipChildren steps
    // over any object or array the handler left unread, such as the value of an unknown key, and
    // does nothing for scalars.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GenericAuthenticatedRequest<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cleAuthentification".equals(fieldName)) {
      instance.setAuthKey(jsonParser.getValueAsString(null));
    } else if ("identifiantAyantDroitConnecte".equals(fieldName)) {
      instance.setHolderId(jsonParser.getValueAsString(null));
    } else {
      // Remaining fields belong to the parent GenericRequest
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GenericAuthenticatedRequest<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAuthKey() != null) {
      jsonGenerator.writeStringField("cleAuthentification", object.getAuthKey());
    }
    if (object.getHolderId() != null) {
      jsonGenerator.writeStringField("identifiantAyantDroitConnecte", object.getHolderId());
    }
    // False keeps the parent from opening or closing an object, so codeLangue, donnees and
    // identifiantClient land inside the object already started, after the two authentication keys.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
