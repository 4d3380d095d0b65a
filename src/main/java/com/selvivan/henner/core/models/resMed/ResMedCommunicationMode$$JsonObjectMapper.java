package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps ResMedCommunicationMode with the keys "type" and "valeur".
 */
public final class ResMedCommunicationMode$$JsonObjectMapper extends JsonMapper<ResMedCommunicationMode> {

  /**
   * Returns null when the value is not a JSON object; the ResMedPartner mapper still adds that null
   * to its list.
   */
  @Override
  public ResMedCommunicationMode parse(JsonParser jsonParser) throws IOException {
    ResMedCommunicationMode object = new ResMedCommunicationMode();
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
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ResMedCommunicationMode object, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored and leave the fields null.
    if ("type".equals(fieldName)) {
      object.setType(jsonParser.getValueAsString(null));
    } else if ("valeur".equals(fieldName)) {
      object.setValue(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ResMedCommunicationMode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null.
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (object.getValue() != null) {
      jsonGenerator.writeStringField("valeur", object.getValue());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
