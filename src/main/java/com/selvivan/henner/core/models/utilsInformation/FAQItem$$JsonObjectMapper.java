/*
 * Reads and writes FAQItem JSON. It handles the pure_taxonomies object itself and passes every
 * other field to the WordpressItem mapper. serialize writes the taxonomy first and then lets the
 * parent mapper add its fields inside the same object.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FAQItem$$JsonObjectMapper extends JsonMapper<FAQItem> {
  /**
   * Mapper for inherited fields; parseField and serialize both defer to it.
   */
  private static final JsonMapper<WordpressItem> parentObjectMapper = LoganSquare.mapperFor(WordpressItem.class);
  private static final JsonMapper<FAQTaxonomy> FAQTAXONOMY__JSONOBJECTMAPPER = LoganSquare.mapperFor(FAQTaxonomy.class);

  @Override
  public FAQItem parse(JsonParser jsonParser) throws IOException {
    FAQItem instance = new FAQItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null rather than an empty item.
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
  public void parseField(FAQItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pure_taxonomies".equals(fieldName)) {
      // A non-object value here makes the nested parse return null, so the taxonomy stays null.
      instance.setTaxonomy(FAQTAXONOMY__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FAQItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getTaxonomy() != null) {
      jsonGenerator.writeFieldName("pure_taxonomies");
      FAQTAXONOMY__JSONOBJECTMAPPER.serialize(object.getTaxonomy(), jsonGenerator, true);
    }

    // false keeps the parent from opening its own object, so its fields join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
