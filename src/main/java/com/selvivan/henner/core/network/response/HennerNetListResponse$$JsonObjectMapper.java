/*
 * Converts the generic list response to and from JSON, following the LoganSquare mapper contract
 * over Jackson's streaming parser and generator. parse walks one JSON object token by token and
 * hands each key to parseField, which fills the response through its package-private setters. Each
 * element of the "donnees" array is decoded by typeArgumentMapper, which the constructor resolves
 * once for the element type T. serialize writes the same keys back in a fixed order, reading the
 * values through the response getters. Every mapper of this class shares one static status
 * converter.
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

public final class HennerNetListResponse$$JsonObjectMapper<T> extends JsonMapper<HennerNetListResponse<T>> {

  /**
   * Used by both parseField and serialize, so "statut" is read and written by the same converter.
   */
  protected static final ResultStatus.ResultStatusConverter COM_SELVIVAN_HENNER_CORE_NETWORK_RESPONSE_RESPONSESTATUS_ENUMCONVERTER = new ResultStatus.ResultStatusConverter();

  private final JsonMapper<T> typeArgumentMapper;

  public HennerNetListResponse$$JsonObjectMapper(ParameterizedType type,ParameterizedType typeArgument,SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    super();
// Registers this mapper under its own type before the element mapper is resolved. A lookup of this
// same type made during that mapperFor call can then find this instance in partialMappers.
partialMappers.put(type, this);
    typeArgumentMapper = LoganSquare.mapperFor(typeArgument, partialMappers);
  }

  @Override
  public HennerNetListResponse<T> parse(JsonParser jsonParser) throws IOException {
    HennerNetListResponse<T> instance = new HennerNetListResponse<>();
    // A parser that has not started yet has no current token, so it is advanced once. A parser
    // already on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null, an array or a number, yields null rather than
    // an empty response. If the value is an array, skipChildren first moves past its contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unknown key whose value is an object or array, nothing has been consumed, so this
      // jumps to the end of that value and the next token is the following key. After a handled
      // field the parser is already on a scalar or end token, and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HennerNetListResponse<T> instance, String fieldName,JsonParser jsonParser) throws IOException {
    if ("codeStatut".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as an int, as for null or "abc". A
      // quoted "200" becomes 200.
      instance.setCode(jsonParser.getValueAsInt());
    } else if ("donnees".equals(fieldName)) {
      // Only a JSON array fills the data. Any other value, even a single object, stores null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<T> collection0 = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the element mapper returns, null included, is added, so the list length
          // matches the array length.
          T item0 = typeArgumentMapper.parse(jsonParser);
          collection0.add(item0);
        }
        instance.setData(collection0);
      } else {
        instance.setData(null);
      }
    } else if ("messages".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> ___result = new ArrayList<>();
        String ___key;
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null entry becomes a null element. Numbers and booleans are kept as their text.
          ___key = jsonParser.getValueAsString(null);
          ___result.add(___key);
        }
        instance.setMessages(___result.toArray(new String[___result.size()]));

      } else {
        instance.setMessages(null);
      }
    } else if ("messagesTechniques".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> ___result = new ArrayList<>();
        String ___key;
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ___key = jsonParser.getValueAsString(null);
          ___result.add(___key);
        }
        instance.setTechnicalMessages(___result.toArray(new String[___result.size()]));

      } else {
        instance.setTechnicalMessages(null);
      }
    } else if ("statut".equals(fieldName)) {
      instance.setStatus(COM_SELVIVAN_HENNER_CORE_NETWORK_RESPONSE_RESPONSESTATUS_ENUMCONVERTER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(HennerNetListResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The code is a primitive int, so it is always written, as 0 if it was never set.
    jsonGenerator.writeNumberField("codeStatut", object.getStatusCode());
    List<T> lslocaldata = object.getData();
    // A null list leaves "donnees" out entirely, while an empty list is written as [].
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("donnees");
      jsonGenerator.writeStartArray();

      for (T lslocaldataElement : lslocaldata) {
        // Null elements are dropped, so a list holding two items and one null is written as an
        // array of two.
        if (lslocaldataElement != null) {
          typeArgumentMapper.serialize(lslocaldataElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    String[] objectErrors = object.getErrors();
    if (objectErrors != null) {
      jsonGenerator.writeFieldName("messages");
      jsonGenerator.writeStartArray();

      for (String stringElement : objectErrors) {
        if (stringElement != null) {
          jsonGenerator.writeString(stringElement);
        }
      }

      jsonGenerator.writeEndArray();
    }
    String[] technicalMessages = object.getTechnicalMessages();
    if (technicalMessages != null) {
      jsonGenerator.writeFieldName("messagesTechniques");
      jsonGenerator.writeStartArray();

      for (String stringElement2 : technicalMessages) {
        if (stringElement2 != null) {
          jsonGenerator.writeString(stringElement2);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The converter receives the key "statut" and true, so it writes the field name along with the
    // value.
    COM_SELVIVAN_HENNER_CORE_NETWORK_RESPONSE_RESPONSESTATUS_ENUMCONVERTER.serialize(object.getStatus(), "statut", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
