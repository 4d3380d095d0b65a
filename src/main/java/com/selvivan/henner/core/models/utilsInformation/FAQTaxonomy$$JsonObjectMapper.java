/*
 * Reads and writes FAQTaxonomy JSON, whose client and faq-category keys each hold an array of
 * FAQCategory objects. parse loops over the object's fields, and parseField builds each list by
 * handing every array element to the FAQCategory mapper. serialize writes each list only when it
 * is non-null and leaves null elements out.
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

public final class FAQTaxonomy$$JsonObjectMapper extends JsonMapper<FAQTaxonomy> {
  private static final JsonMapper<FAQCategory> FAQCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(FAQCategory.class);

  @Override
  public FAQTaxonomy parse(JsonParser jsonParser) throws IOException {
    FAQTaxonomy instance = new FAQTaxonomy();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object taxonomy value is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FAQTaxonomy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("client".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets the list to null instead of
      // failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FAQCategory> collection1 = new ArrayList<FAQCategory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects parse to null and are still added, so the list can hold
          // null entries.
          collection1.add(FAQCATEGORY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setClients(collection1);
      } else {
        instance.setClients(null);
      }
    } else if ("faq-category".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FAQCategory> collection1 = new ArrayList<FAQCategory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(FAQCATEGORY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setFaqCategories(collection1);
      } else {
        instance.setFaqCategories(null);
      }
    }
  }

  @Override
  public void serialize(FAQTaxonomy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FAQCategory> lclients = object.getClients();
    if (lclients != null) {
      jsonGenerator.writeFieldName("client");
      jsonGenerator.writeStartArray();
      for (FAQCategory element : lclients) {
        // Null entries are dropped, so a list read with nulls writes back shorter; for example [a,
        // null, b] writes two objects.
        if(element != null) {
          FAQCATEGORY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<FAQCategory> lfaqCategories = object.getFaqCategories();
    if (lfaqCategories != null) {
      // Written after client; the key keeps its hyphen, matching the name used when parsing.
      jsonGenerator.writeFieldName("faq-category");
      jsonGenerator.writeStartArray();
      for (FAQCategory element : lfaqCategories) {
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
