/*
 * Reads and writes a FormContent as a flat JSON object with four string keys: "color", "drawable",
 * "title_id" and "type". parse advances to the opening brace and loops over the keys through
 * parseField, skipping anything it does not recognise. serialize emits only non-null fields,
 * wrapped in braces if the caller asks for them.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FormContent$$JsonObjectMapper extends JsonMapper<FormContent> {
  @Override
  public FormContent parse(JsonParser jsonParser) throws IOException {
    FormContent object = new FormContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Leaves the parser at the end of the current value, so nextToken lands on the following key
      // even when an unknown key held a nested object.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(FormContent object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      object.setColor(jsonParser.getValueAsString(null));
    } else if ("drawable".equals(fieldName)) {
      object.setDrawable(jsonParser.getValueAsString(null));
    } else if ("title_id".equals(fieldName)) {
      // The JSON key uses an underscore, matching the name given in the field's annotation.
      object.setTitleId(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      object.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FormContent object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getColor() != null) {
      generator.writeStringField("color", object.getColor());
    }
    if (object.getDrawable() != null) {
      generator.writeStringField("drawable", object.getDrawable());
    }
    if (object.getTitleId() != null) {
      generator.writeStringField("title_id", object.getTitleId());
    }
    if (object.getType() != null) {
      generator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
