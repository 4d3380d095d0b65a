/*
 * Reads and writes ActFamily objects as JSON through Jackson's streaming parser and generator. It
 * handles the keys "montant" and "taux" itself and hands every other key to the
 * GenericKeyValueItem mapper, so inherited fields travel inside the same JSON object. parse walks
 * the object's fields one at a time and passes each to parseField. serialize writes the two
 * numbers first, then asks the parent mapper to append its own fields without opening a second
 * object.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActFamily$$JsonObjectMapper extends JsonMapper<ActFamily> {
  /**
   * Looked up once when the class loads; it parses and writes the inherited fields, so its field
   * set decides what the rest of the object holds.
   */
  private static final JsonMapper<GenericKeyValueItem> parentObjectMapper = LoganSquare.mapperFor(GenericKeyValueItem.class);

  @Override
  public ActFamily parse(JsonParser jsonParser) throws IOException {
    ActFamily modelClass = new ActFamily();
    // A fresh parser has no current token yet, so it is advanced once; anything other than an
    // object start, such as a JSON null, is skipped whole and yields null rather than an empty
    // ActFamily.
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
      parseField(modelClass, fieldName, jsonParser);
      // skipChildren only moves when the value just read is an object or array, so nested values
      // the field handler did not consume are jumped over and the loop lands on the next key.
      jsonParser.skipChildren();
    }
    return modelClass;
  }

  @Override
  public void parseField(ActFamily modelClass, String fieldName, JsonParser jsonParser) throws IOException {
    if ("montant".equals(fieldName)) {
      // Values arrive as doubles and are narrowed to float, so 12.345678901 is kept as about
      // 12.345679.
      modelClass.setAmount((float) jsonParser.getValueAsDouble());
    } else if ("taux".equals(fieldName)) {
      modelClass.setRate((float) jsonParser.getValueAsDouble());
    } else {
      parentObjectMapper.parseField(modelClass, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ActFamily object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("montant", object.getAmount());
    jsonGenerator.writeNumberField("taux", object.getRate());
    // Passing false stops the parent mapper from opening and closing its own braces, so its fields
    // land inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
