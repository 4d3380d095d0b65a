/*
 * Maps ObradexAffiliate to and from a JSON object with the keys "alerteEmail" and "email". parse
 * steps through the keys and lets parseField set each known one. serialize writes only the
 * non-null values, so a fresh instance becomes {}.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObradexAffiliate$$JsonObjectMapper extends JsonMapper<ObradexAffiliate> {
  @Override
  public ObradexAffiliate parse(JsonParser jsonParser) throws IOException {
    ObradexAffiliate instance = new ObradexAffiliate();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped, and null is returned in place of an affiliate.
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
  public void parseField(ObradexAffiliate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alerteEmail".equals(fieldName)) {
      // The null-token check keeps alertEmail three-valued: {"alerteEmail": null} stays null
      // instead of becoming false, while true and false are boxed as read.
      instance.setAlertEmail(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null);
    }
    else if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ObradexAffiliate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null flag is left out rather than written, so parsing the output gives null again.
    if (object.getAlertEmail() != null) {
      jsonGenerator.writeBooleanField("alerteEmail", object.getAlertEmail());
    }

    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
