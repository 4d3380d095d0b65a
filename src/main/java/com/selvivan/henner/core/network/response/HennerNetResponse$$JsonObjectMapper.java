/*
 * Converts the single-item response to and from JSON, following the LoganSquare mapper contract
 * over Jackson's streaming API. parse steps through one JSON object and routes each key to
 * parseField, which stores values through the response's package-private setters. The whole
 * "donnees" value is handed to typeArgumentMapper for type T. serialize emits the same keys in a
 * fixed order from the response getters. The only difference from the list variant is that
 * "donnees" is one value rather than an array.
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

public final class HennerNetResponse$$JsonObjectMapper<T> extends JsonMapper<HennerNetResponse<T>> {

  /**
   * One static converter instance handles "statut" in both parseField and serialize.
   */
  protected static final ResultStatus.ResultStatusConverter COM_SELVIVAN_HENNER_CORE_NETWORK_RESPONSE_RESPONSESTATUS_ENUMCONVERTER = new ResultStatus.ResultStatusConverter();

  private final JsonMapper<T> typeArgumentMapper;

  public HennerNetResponse$$JsonObjectMapper(ParameterizedType type,ParameterizedType typeArgument,SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    super();
// Goes into partialMappers before the type argument mapper is resolved. A resolution of this same
// type reached inside that mapperFor call can then find this instance.
partialMappers.put(type, this);
    typeArgumentMapper = LoganSquare.mapperFor(typeArgument, partialMappers);
  }

  @Override
  public HennerNetResponse<T> parse(JsonParser jsonParser) throws IOException {
    HennerNetResponse<T> instance = new HennerNetResponse<>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null. If the value is an array, skipChildren steps over it so the
    // surrounding read continues at the right place.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // parseField is entered with the parser on the field's value, not on its name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an unrecognised object or array value, so the next token is the
      // following key. After a handled field this call has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HennerNetResponse<T> instance, String fieldName,JsonParser jsonParser) throws IOException {
    if ("codeStatut".equals(fieldName)) {
      // A null or non-numeric value gives 0.
      instance.setCode(jsonParser.getValueAsInt());
    } else if ("donnees".equals(fieldName)) {
      // The value is passed on whatever its token type, so the type argument mapper decides how a
      // non-object value is handled.
      instance.setData(typeArgumentMapper.parse(jsonParser));
    } else if ("messages".equals(fieldName)) {
      // Anything but an array, such as a lone string, leaves messages null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> ___result = new ArrayList<>();
        String ___key;
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ___key = jsonParser.getValueAsString(null);
          ___result.add(___key);
        }
        // The array is sized to the collected count, so an empty JSON array gives an empty array,
        // not null.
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
  public void serialize(HennerNetResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("codeStatut", object.getStatusCode());
    // A null value leaves "donnees" out of the output.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("donnees");
      // true makes the nested mapper write its own braces, because only the field name has been
      // written so far.
      typeArgumentMapper.serialize(object.getData(), jsonGenerator, true);
    }
    String[] objectErrors = object.getErrors();
    if (objectErrors != null) {
      jsonGenerator.writeFieldName("messages");
      jsonGenerator.writeStartArray();

      // Null entries are dropped, so a copy holding a, null and b is written as two strings.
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

    // The converter is given the key and true, so it writes the field name as well as the value.
    COM_SELVIVAN_HENNER_CORE_NETWORK_RESPONSE_RESPONSESTATUS_ENUMCONVERTER.serialize(object.getStatus(), "statut", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
