/*
 * Converts a Country to and from JSON with Jackson's streaming parser and generator. It handles
 * code, codeDevise, geolocalisationResmed and villes itself and passes every other key to the
 * GenericKeyValueItem mapper. parse walks the object's keys and hands each value to parseField.
 * serialize writes this class's keys first, then lets the parent mapper add its own keys into the
 * same object.
 */
package com.selvivan.henner.core.models.referenceTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Country$$JsonObjectMapper extends JsonMapper<Country> {
  /**
   * Shared parent mapper; both parseField and serialize defer to it, so inherited keys are read
   * and written without being listed here.
   */
  private static final JsonMapper<GenericKeyValueItem> parentObjectMapper = LoganSquare.mapperFor(GenericKeyValueItem.class);

  @Override
  public Country parse(JsonParser jsonParser) throws IOException {
    Country instance = new Country();
    // A fresh parser has no current token yet, so it is advanced once; a parser already inside an
    // array, as when ReferenceTable reads "pays", is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped and yields null instead of a
    // Country.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a nested object or array that parseField left unread, so the next token is
      // always the following key; after a consumed array the parser already sits on END_ARRAY and
      // nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Country instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    } else if ("codeDevise".equals(fieldName)) {
      instance.setCodeDevise(jsonParser.getValueAsString(null));
    } else if ("geolocalisationResmed".equals(fieldName)) {
      // A missing key leaves the primitive false; a JSON true gives true.
      instance.setGeolocalisationResmed(jsonParser.getValueAsBoolean());
    } else if ("villes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection320 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item321;
          // A JSON null element becomes a null entry, which serialize later drops: ["Lyon", null]
          // parses to two entries and writes back as ["Lyon"].
          item321 = jsonParser.getValueAsString(null);
          collection320.add(item321);
        }
        instance.setVilles(collection320);
      } else {
        instance.setVilles(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Country object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }
    if (object.getCodeDevise() != null) {
      jsonGenerator.writeStringField("codeDevise", object.getCodeDevise());
    }
    // Written on every call, even when false, unlike the string keys, which are omitted when null.
    jsonGenerator.writeBooleanField("geolocalisationResmed", object.isGeolocalisationResmed());
    List<String> lslocal = object.getVilles();
    if (lslocal != null) {
      jsonGenerator.writeFieldName("villes");
      jsonGenerator.writeStartArray();
      for (String _item : lslocal) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false keeps the parent from opening a second object, so its keys land beside the ones
    // written above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
