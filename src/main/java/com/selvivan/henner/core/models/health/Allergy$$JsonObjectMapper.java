/*
 * Converts Allergy objects to and from JSON using LoganSquare's streaming parser and generator.
 * parse walks one JSON object key by key and hands each value to parseField, which ignores unknown
 * keys. It then skips any nested content so the loop resumes at the next key. The category field
 * goes through the shared enum converter in both directions, while description is plain text
 * written only when non-null.
 */
package com.selvivan.henner.core.models.health;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Allergy$$JsonObjectMapper extends JsonMapper<Allergy> {
  protected static final AllergyCategory.AllergyCategoryConverter COM_SELVIVAN_HENNER_CORE_MODELS_HEALTH_ALLERGYCATEGORY_ENUMCONVERTER = new AllergyCategory.AllergyCategoryConverter();

  @Override
  public Allergy parse(JsonParser jp) throws IOException {
    Allergy instance = new Allergy();
    // A fresh parser has no current token yet, so step onto the first one; a parser already
    // positioned on an object is left as is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any value other than an object, such as an array, a scalar or null, yields null after its
    // content is skipped.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Steps over an object or array value that parseField did not consume, for example an
      // unknown key holding {"a":1}, so the next nextToken lands on a key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Allergy instance, String fieldName, JsonParser jp) throws IOException {
    if ("category".equals(fieldName)) {
      instance.setCategory(COM_SELVIVAN_HENNER_CORE_MODELS_HEALTH_ALLERGYCATEGORY_ENUMCONVERTER.parse(jp));
    }
    else if ("description".equals(fieldName)) {
      instance.setDescription(jp.getValueAsString(null));

    }
  }

  @Override
  public void serialize(Allergy object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // The category and its key are always handed to the converter, even when the category is null,
    // and the converter decides what to write.
    COM_SELVIVAN_HENNER_CORE_MODELS_HEALTH_ALLERGYCATEGORY_ENUMCONVERTER.serialize(object.getCategory(), "category", true, generator);
    if (object.getDescription() != null) {
      generator.writeStringField("description", object.getDescription());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
