/*
 * Converts Treatment objects to and from JSON with LoganSquare's streaming API. parse reads one
 * object and passes each key and its value to parseField, which picks a setter by key name and
 * ignores unmatched keys. The two date fields share one LocalDateTimeConverter instance for both
 * reading and writing. The three string fields are read as text and written only when non-null.
 * Output keys come in the order endDate, frequency, name, pic, startDate.
 */
package com.selvivan.henner.core.models.health;

import com.bluelinelabs.logansquare.JsonMapper;

import d.e.a.a.converters.LocalDateTimeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Treatment$$JsonObjectMapper extends JsonMapper<Treatment> {
  /**
   * One converter instance serves both date fields and every parse and serialize call of this
   * mapper.
   */
  protected static final LocalDateTimeConverter COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER = new LocalDateTimeConverter();

  @Override
  public Treatment parse(JsonParser jp) throws IOException {
    Treatment instance = new Treatment();
    // A fresh parser has no current token, so advance once so the object check below sees real
    // input.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A top-level value other than an object gives null instead of a partly filled Treatment.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the key token to its value, so parseField reads the value rather than the name.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any object or array that parseField did not read, keeping the loop aligned on the
      // next key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Treatment instance, String fieldName, JsonParser jp) throws IOException {
    if ("endDate".equals(fieldName)) {
      instance.setEndDate(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jp));
    }
    else if ("frequency".equals(fieldName)) {
      // getValueAsString turns a number such as 2 into "2", and gives null for JSON null or for an
      // object or array value.
      instance.setFrequency(jp.getValueAsString(null));

    }
    else if ("name".equals(fieldName)) {
      instance.setName(jp.getValueAsString(null));

    }
    else if ("pic".equals(fieldName)) {
      instance.setPic(jp.getValueAsString(null));

    }
    else if ("startDate".equals(fieldName)) {
      instance.setStartDate(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jp));
    }
  }

  @Override
  public void serialize(Treatment object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Each date is always passed to the converter with its key, even when null, while the string
    // fields below are left out when null.
    COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getEndDate(), "endDate", true, generator);
    if (object.getFrequency() != null) {
      generator.writeStringField("frequency", object.getFrequency());
    }
    if (object.getName() != null) {
      generator.writeStringField("name", object.getName());
    }
    if (object.getPic() != null) {
      generator.writeStringField("pic", object.getPic());
    }
    COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getStartDate(), "startDate", true, generator);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
