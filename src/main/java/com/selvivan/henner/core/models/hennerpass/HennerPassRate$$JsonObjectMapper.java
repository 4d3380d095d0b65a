/*
 * Maps HennerPassRate to and from a flat JSON object with the keys autreValeur, estDeductible,
 * libelle and valeur. parse walks the object's fields and hands each one to parseField, which
 * ignores any key it does not know. serialize writes the four keys in that order.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HennerPassRate$$JsonObjectMapper extends JsonMapper<HennerPassRate> {


  @Override
  public HennerPassRate parse(JsonParser jsonParser) throws IOException {
    HennerPassRate instance = new HennerPassRate();
    // A fresh parser has no current token yet, so it is moved onto the first one before the object
    // check.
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
  public void parseField(HennerPassRate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("autreValeur".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and the text form for a number or boolean,
      // so "valeur": 80 is stored as "80".
      instance.setOtherValue(jsonParser.getValueAsString(null));
    } else if ("estDeductible".equals(fieldName)) {
      // A missing key leaves the primitive at false; a null or unconvertible value also reads as
      // false.
      instance.setDeductible(jsonParser.getValueAsBoolean());
    } else if ("libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    } else if ("valeur".equals(fieldName)) {
      instance.setValue(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HennerPassRate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getOtherValue() != null) {
      jsonGenerator.writeStringField("autreValeur", object.getOtherValue());
    }

    // Always written, so a rate parsed without estDeductible serializes back with false.
    jsonGenerator.writeBooleanField("estDeductible", object.isDeductible());

    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("libelle", object.getLabel());
    }

    if (object.getValue() != null) {
      jsonGenerator.writeStringField("valeur", object.getValue());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
