/*
 * Reads and writes NewsTaxonomy JSON. Its only handled key, categories, holds an array of category
 * objects parsed with the FAQCategory mapper. parse walks the object's fields and passes each one
 * to parseField, which ignores any other key. serialize writes the array only when the list is
 * non-null.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewsTaxonomy$$JsonObjectMapper extends JsonMapper<NewsTaxonomy> {
  private static final JsonMapper<FAQCategory> FAQCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(FAQCategory.class);

  @Override
  public NewsTaxonomy parse(JsonParser jsonParser) throws IOException {
    NewsTaxonomy instance = new NewsTaxonomy();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null or non-object input is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any unhandled key that is an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsTaxonomy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categories".equals(fieldName)) {
      // A non-array value, JSON null included, sets categories to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FAQCategory> collection1 = new ArrayList<FAQCategory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed as an object; a non-object element adds a null entry.
          collection1.add(FAQCATEGORY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setCategories(collection1);
      } else {
        instance.setCategories(null);
      }
    }
  }

  @Override
  public void serialize(NewsTaxonomy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FAQCategory> lcategories = object.getCategories();
    if (lcategories != null) {
      jsonGenerator.writeFieldName("categories");
      jsonGenerator.writeStartArray();
      for (FAQCategory element : lcategories) {
        // Null entries are skipped, so a list such as [a, null] writes one object.
        if(element != null) {
          FAQCATEGORY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
