/*
 * Converts FormSection objects to and from JSON, reading and writing the keys "info_id", "rows"
 * and "title_id". Each element of the "rows" array is handed to the shared FormRow mapper, so
 * parsing a section parses all its rows and their contents in one pass over the token stream.
 * Unknown keys are skipped, and null strings and a null row list are left out of the output.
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

public final class FormSection$$JsonObjectMapper extends JsonMapper<FormSection> {
  private static final JsonMapper<FormRow> FORM_ROW_MAPPER = LoganSquare.mapperFor(FormRow.class);

  @Override
  public FormSection parse(JsonParser jp) throws IOException {
    FormSection instance = new FormSection();
    // A parser that has not read a token yet is advanced once. A value that is not an object, such
    // as JSON null, is skipped and returns null.
    if (jp.getCurrentToken() == null) jp.nextToken();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips the subtree of a key that parseField ignored. After a consumed array the parser is
      // on END_ARRAY, and this does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FormSection instance, String fieldName, JsonParser jp) throws IOException {
    if ("info_id".equals(fieldName)) {
      instance.setInfoId(jp.getValueAsString(null));
    } else if ("rows".equals(fieldName)) {
      // A "rows" value that is not an array sets rows to null rather than leaving an earlier value
      // in place.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FormRow> collection1 = new ArrayList<FormRow>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          FormRow item1;
          item1 = FORM_ROW_MAPPER.parse(jp);
          collection1.add(item1);
        }
        instance.setRows(collection1);
      } else {
        instance.setRows(null);
      }
    } else if ("title_id".equals(fieldName)) {
      instance.setTitleId(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FormSection object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getInfoId() != null) {
      jgen.writeStringField("info_id", object.getInfoId());
    }
    List<FormRow> lrows = object.getRows();
    if (lrows != null) {
      jgen.writeFieldName("rows");
      jgen.writeStartArray();
      for (FormRow item1 : lrows) {
        // Null rows are left out of the written array, so the array can be shorter than the list.
        if (item1 != null) {
          FORM_ROW_MAPPER.serialize(item1, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.getTitleId() != null) {
      jgen.writeStringField("title_id", object.getTitleId());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
