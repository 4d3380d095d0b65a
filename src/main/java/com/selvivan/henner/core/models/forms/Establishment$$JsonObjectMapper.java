/*
 * Reads and writes an Establishment as a flat JSON object of seven string fields with French keys,
 * such as "nom" for the name and "ville" for the city. parse checks for an opening brace, then
 * feeds each key and value to parseField. serialize writes the same keys, so both directions agree
 * on the wire names.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Establishment$$JsonObjectMapper extends JsonMapper<Establishment> {
  @Override
  public Establishment parse(JsonParser jsonParser) throws IOException {
    Establishment object = new Establishment();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and returns null instead of an empty
    // Establishment.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // When an unrecognised key holds an object or array, this skips the value so the loop stays
      // aligned on the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Establishment object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adresse".equals(fieldName)) {
      // getValueAsString returns numbers and booleans as text, and gives null for JSON null or a
      // nested structure.
      object.setAddress(jsonParser.getValueAsString(null));
    } else if ("codePostal".equals(fieldName)) {
      object.setPostalCode(jsonParser.getValueAsString(null));
    } else if ("fax".equals(fieldName)) {
      object.setFax(jsonParser.getValueAsString(null));
    } else if ("nom".equals(fieldName)) {
      object.setName(jsonParser.getValueAsString(null));
    } else if ("numeroFiness".equals(fieldName)) {
      object.setFinessNumber(jsonParser.getValueAsString(null));
    } else if ("telephone".equals(fieldName)) {
      object.setPhone(jsonParser.getValueAsString(null));
    } else if ("ville".equals(fieldName)) {
      object.setCity(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Establishment object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are omitted, so a half-filled establishment yields only the keys that were set.
    if (object.getAddress() != null) {
      generator.writeStringField("adresse", object.getAddress());
    }
    if (object.getPostalCode() != null) {
      generator.writeStringField("codePostal", object.getPostalCode());
    }
    if (object.getFax() != null) {
      generator.writeStringField("fax", object.getFax());
    }
    if (object.getName() != null) {
      generator.writeStringField("nom", object.getName());
    }
    if (object.getFinessNumber() != null) {
      generator.writeStringField("numeroFiness", object.getFinessNumber());
    }
    if (object.getPhone() != null) {
      generator.writeStringField("telephone", object.getPhone());
    }
    if (object.getCity() != null) {
      generator.writeStringField("ville", object.getCity());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
