package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps FormRow under the JSON names matched in parseField. The translation field is never read or
 * written here.
 */
public final class FormRow$$JsonObjectMapper extends JsonMapper<FormRow> {
  private static final JsonMapper<FormContent> FORM_CONTENT_MAPPER = LoganSquare.mapperFor(FormContent.class);

  @Override
  public FormRow parse(JsonParser jp) throws IOException {
    FormRow instance = new FormRow();
    if (jp.g() == null) jp.W();
    // Input that does not open an object yields null, not an empty FormRow.
    if (jp.g() != JsonToken.START_OBJECT) {
      jp.f0();
      return null;
    }
    // Fields may come in any order; each one is passed to parseField by its JSON name.
    while (jp.W() != JsonToken.END_OBJECT) {
      String fieldName = jp.f();
      jp.W();
      parseField(instance, fieldName, jp);
      jp.f0();
    }
    return instance;
  }

  @Override
  public void parseField(FormRow instance, String fieldName, JsonParser jp) throws IOException {
    // Names not matched below are ignored, so those fields keep their defaults.
    if ("checkAction".equals(fieldName)) {
      instance.setCheckAction(jp.o());
    } else if ("checkDependsOn".equals(fieldName)) {
      instance.setCheckDependsOn(jp.J(null));
    } else if ("contents".equals(fieldName)) {
      // A non-array value sets contents to null, for example JSON null. [] gives an empty list, so
      // an empty array and null stay distinct.
      if (jp.g() == JsonToken.START_ARRAY) {
        ArrayList<FormContent> collection1 = new ArrayList<FormContent>();
        while (jp.W() != JsonToken.END_ARRAY) {
          FormContent item1;
          item1 = FORM_CONTENT_MAPPER.parse(jp);
          // Items are added exactly as FORM_CONTENT_MAPPER returns them, with no null check.
          collection1.add(item1);
        }
        instance.setContents(collection1);
      } else {
        instance.setContents(null);
      }
    } else if ("hidden".equals(fieldName)) {
      instance.setHidden(jp.o());
    } else if ("key".equals(fieldName)) {
      instance.setKey(jp.J(null));
    } else if ("mandatory".equals(fieldName)) {
      instance.setMandatory(jp.o());
    } else if ("multiline".equals(fieldName)) {
      instance.setMultiline(jp.o());
    } else if ("text_id".equals(fieldName)) {
      instance.setTextId(jp.J(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jp.J(null));
    } else if ("valueType".equals(fieldName)) {
      instance.setValueType(jp.J(null));
    }
  }

  @Override
  public void serialize(FormRow object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jgen.I();
    }
    // Booleans are written even when false. Strings and the list are left out when null.
    jgen.writeBooleanField("checkAction", object.isCheckAction());
    if (object.getCheckDependsOn() != null) {
      jgen.writeStringField("checkDependsOn", object.getCheckDependsOn());
    }
    List<FormContent> lcontents = object.getContents();
    if (lcontents != null) {
      jgen.h("contents");
      jgen.E();
      for (FormContent item1 : lcontents) {
        // Null items are dropped here, so [a, null, b] is written as two entries.
        if (item1 != null) {
          FORM_CONTENT_MAPPER.serialize(item1, jgen, true);
        }
      }
      jgen.f();
    }
    jgen.writeBooleanField("hidden", object.isHidden());
    if (object.getKey() != null) {
      jgen.writeStringField("key", object.getKey());
    }
    jgen.writeBooleanField("mandatory", object.isMandatory());
    jgen.writeBooleanField("multiline", object.isMultiline());
    if (object.getTextId() != null) {
      jgen.writeStringField("text_id", object.getTextId());
    }
    if (object.getType() != null) {
      jgen.writeStringField("type", object.getType());
    }
    if (object.getValueType() != null) {
      jgen.writeStringField("valueType", object.getValueType());
    }
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
