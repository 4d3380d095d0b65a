/*
 * Converts FormRow objects to and from JSON through a streaming Jackson parser and generator, in
 * LoganSquare's mapper form. parse walks one JSON object key by key and hands each value to
 * parseField, which calls the matching setter and ignores unknown keys. The "contents" array is
 * passed to the FormContent mapper one element at a time. serialize writes the same keys back in
 * alphabetical order. The four boolean flags are always written; null strings and a null list are
 * left out.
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

public final class FormRow$$JsonObjectMapper extends JsonMapper<FormRow> {
  /**
   * One FormContent mapper is looked up when the class loads and is shared by parsing and
   * serializing of every row's contents.
   */
  private static final JsonMapper<FormContent> FORM_CONTENT_MAPPER = LoganSquare.mapperFor(FormContent.class);

  @Override
  public FormRow parse(JsonParser jp) throws IOException {
    FormRow instance = new FormRow();
    // A parser that has not read any token yet is advanced once. A parser already positioned, as
    // inside an array of rows, is used where it stands.
    if (jp.getCurrentToken() == null) jp.nextToken();
    // Any value that is not an object, including JSON null, is skipped whole and yields null
    // rather than a half-filled row.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // If parseField consumed the value, the parser already sits on its last token and this does
      // nothing. For an ignored key holding an object or array, this skips the subtree so the next
      // nextToken lands on the following key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FormRow instance, String fieldName, JsonParser jp) throws IOException {
    if ("checkAction".equals(fieldName)) {
      instance.setCheckAction(jp.getValueAsBoolean());
    } else if ("checkDependsOn".equals(fieldName)) {
      instance.setCheckDependsOn(jp.getValueAsString(null));
    } else if ("contents".equals(fieldName)) {
      // A "contents" value that is not an array, such as JSON null or a scalar, sets contents to
      // null. Each array element is added exactly as the FormContent mapper returns it, so the
      // list keeps one entry per element.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FormContent> collection1 = new ArrayList<FormContent>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          FormContent item1;
          item1 = FORM_CONTENT_MAPPER.parse(jp);
          collection1.add(item1);
        }
        instance.setContents(collection1);
      } else {
        instance.setContents(null);
      }
    } else if ("hidden".equals(fieldName)) {
      instance.setHidden(jp.getValueAsBoolean());
    } else if ("key".equals(fieldName)) {
      instance.setKey(jp.getValueAsString(null));
    } else if ("mandatory".equals(fieldName)) {
      instance.setMandatory(jp.getValueAsBoolean());
    } else if ("multiline".equals(fieldName)) {
      instance.setMultiline(jp.getValueAsBoolean());
    } else if ("text_id".equals(fieldName)) {
      instance.setTextId(jp.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jp.getValueAsString(null));
    } else if ("valueType".equals(fieldName)) {
      instance.setValueType(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FormRow object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Booleans are written even when false, so a round trip always carries these keys. The strings
    // below are written only when non-null, so null and absent read back the same.
    jgen.writeBooleanField("checkAction", object.isCheckAction());
    if (object.getCheckDependsOn() != null) {
      jgen.writeStringField("checkDependsOn", object.getCheckDependsOn());
    }
    List<FormContent> lcontents = object.getContents();
    if (lcontents != null) {
      jgen.writeFieldName("contents");
      jgen.writeStartArray();
      for (FormContent item1 : lcontents) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array and
        // reads back with two items.
        if (item1 != null) {
          FORM_CONTENT_MAPPER.serialize(item1, jgen, true);
        }
      }
      jgen.writeEndArray();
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
      jgen.writeEndObject();
    }
  }
}
