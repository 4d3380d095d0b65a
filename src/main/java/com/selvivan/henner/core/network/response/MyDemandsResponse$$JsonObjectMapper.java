/*
 * Reads and writes a MyDemandsResponse as a JSON object with Jackson's streaming parser and
 * generator. parse walks the object's fields one by one and hands each value to parseField.
 * parseField recognises only the key delaiTraitementEnJours and stores it as processingDelayDays;
 * every other key is ignored. serialize writes that same key back, and only when the value is
 * non-null.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyDemandsResponse$$JsonObjectMapper extends JsonMapper<MyDemandsResponse> {
  @Override
  public MyDemandsResponse parse(JsonParser jsonParser) throws IOException {
    MyDemandsResponse instance = new MyDemandsResponse();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object (an array, scalar or null) is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren consumes the body of a nested object or array, including one under an
      // unrecognised key, so the next nextToken lands on the following field name; on a scalar
      // value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyDemandsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("delaiTraitementEnJours".equals(fieldName)) {
      // JSON null becomes a null Integer rather than 0, so an absent delay stays distinct from a
      // zero delay.
      instance.setProcessingDelayDays(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue());
    }
  }

  @Override
  public void serialize(MyDemandsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed this field inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null delay is left out of the output instead of being written as a JSON null.
    if (object.getProcessingDelayDays() != null) {
      jsonGenerator.writeNumberField("delaiTraitementEnJours", object.getProcessingDelayDays());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
