package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps ResMedDataNetwork with the French keys also used for contact data elsewhere in the app:
 * "adresse", "telephone", "courriel", "siteInternet", "fax" and "telephonePortable".
 */
public final class ResMedDataNetwork$$JsonObjectMapper extends JsonMapper<ResMedDataNetwork> {

  /**
   * Returns null when the value is not a JSON object, so a JSON null "donneesReseau" leaves the
   * response without network data.
   */
  @Override
  public ResMedDataNetwork parse(JsonParser jsonParser) throws IOException {
    ResMedDataNetwork object = new ResMedDataNetwork();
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
      parseField(object, fieldName, jsonParser);
      // Skips the nested value of an unknown key so the loop resumes on the next name.
      jsonParser.skipChildren();
    }
    return object;
  }

  /**
   * Unknown keys are ignored. A JSON null, object or array value leaves the field null.
   */
  @Override
  public void parseField(ResMedDataNetwork object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adresse".equals(fieldName)) {
      object.setAddress(jsonParser.getValueAsString(null));
    } else if ("courriel".equals(fieldName)) {
      object.setEmail(jsonParser.getValueAsString(null));
    } else if ("fax".equals(fieldName)) {
      object.setFax(jsonParser.getValueAsString(null));
    } else if ("siteInternet".equals(fieldName)) {
      object.setWebsite(jsonParser.getValueAsString(null));
    } else if ("telephone".equals(fieldName)) {
      object.setPhone(jsonParser.getValueAsString(null));
    } else if ("telephonePortable".equals(fieldName)) {
      object.setMobile(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ResMedDataNetwork object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null, so they read back as null.
    if (object.getAddress() != null) {
      jsonGenerator.writeStringField("adresse", object.getAddress());
    }
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("courriel", object.getEmail());
    }
    if (object.getFax() != null) {
      jsonGenerator.writeStringField("fax", object.getFax());
    }
    if (object.getWebsite() != null) {
      jsonGenerator.writeStringField("siteInternet", object.getWebsite());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("telephone", object.getPhone());
    }
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("telephonePortable", object.getMobile());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
