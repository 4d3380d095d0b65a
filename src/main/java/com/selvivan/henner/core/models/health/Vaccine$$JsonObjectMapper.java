/*
 * Converts Vaccine objects to and from JSON with LoganSquare's streaming API. parse loops over the
 * keys of one object, moves to each value and hands it to parseField. parseField fills lastShot,
 * name or nextShot and ignores any other key. Both date fields share one LocalDateTimeConverter
 * for reading and writing, while name is written only when non-null.
 */
package com.selvivan.henner.core.models.health;

import com.bluelinelabs.logansquare.JsonMapper;

import d.e.a.a.converters.LocalDateTimeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Vaccine$$JsonObjectMapper extends JsonMapper<Vaccine> {
  protected static final LocalDateTimeConverter COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER = new LocalDateTimeConverter();

  @Override
  public Vaccine parse(JsonParser jp) throws IOException {
    Vaccine instance = new Vaccine();
    // A fresh parser has no current token yet, so step onto the first one before checking for an
    // object.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Ends at the closing brace of this object, because nested values are skipped inside the loop
    // and their closing tokens are consumed there.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any object or array value that parseField did not read, such as one under an unknown
      // key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Vaccine instance, String fieldName, JsonParser jp) throws IOException {
    if ("lastShot".equals(fieldName)) {
      instance.setLastShot(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jp));
    }
    else if ("name".equals(fieldName)) {
      // A number or boolean is read as its text, and JSON null gives null.
      instance.setName(jp.getValueAsString(null));

    }
    else if ("nextShot".equals(fieldName)) {
      instance.setNextShot(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jp));
    }
  }

  @Override
  public void serialize(Vaccine object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // The dates are always sent to the converter with their keys, before and after name, so the
    // output order is lastShot, name, nextShot.
    COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getLastShot(), "lastShot", true, generator);
    if (object.getName() != null) {
      generator.writeStringField("name", object.getName());
    }
    COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getNextShot(), "nextShot", true, generator);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
