/*
 * Reads and writes a FormRoot: the model id under "identifiantModele", a "sections" array handled
 * element by element by the FormSection mapper, and the "specificForm" flag. parse loops over the
 * object's keys through parseField. serialize always writes the id and the flag, and writes
 * sections only when the list is non-null.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FormRoot$$JsonObjectMapper extends JsonMapper<FormRoot> {
  private static final JsonMapper<FormSection> formSectionMapper = LoganSquare.mapperFor(FormSection.class);

  @Override
  public FormRoot parse(JsonParser jsonParser) throws IOException {
    FormRoot object = new FormRoot();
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
  public void parseField(FormRoot object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("identifiantModele".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be converted, and a missing key leaves the int
      // default of 0.
      object.setFormId(jsonParser.getValueAsInt());
    } else if ("sections".equals(fieldName)) {
      // A non-array value, such as JSON null, sets sections to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FormSection> sections = new ArrayList<FormSection>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object parses to null and is still added, so the list may
          // hold nulls.
          FormSection section = formSectionMapper.parse(jsonParser);
          sections.add(section);
        }
        object.setSections(sections);
      } else {
        object.setSections(null);
      }
    } else if ("specificForm".equals(fieldName)) {
      object.setSpecificForm(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(FormRoot object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    generator.writeNumberField("identifiantModele", object.getFormId());
    List<FormSection> sections = object.getSections();
    if (sections != null) {
      generator.writeFieldName("sections");
      generator.writeStartArray();
      for (FormSection section : sections) {
        // Null entries are skipped, so a list read with nulls is written back shorter.
        if (section != null) {
          formSectionMapper.serialize(section, generator, true);
        }
      }
      generator.writeEndArray();
    }
    generator.writeBooleanField("specificForm", object.isSpecificForm());
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
