/*
 * Reads and writes NewsItem JSON. modified goes through LocalDateTimeConverter, pure_taxonomies
 * through the NewsTaxonomy mapper, and every other field through the WordpressItem mapper.
 * serialize writes modified, then the taxonomy if present, then the parent's fields inside the
 * same object.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import d.e.a.a.converters.LocalDateTimeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.joda.time.LocalDateTime;

public final class NewsItem$$JsonObjectMapper extends JsonMapper<NewsItem> {
  private static final JsonMapper<WordpressItem> parentObjectMapper = LoganSquare.mapperFor(WordpressItem.class);
  /**
   * One converter instance is shared by parsing and writing of modified.
   */
  protected static final LocalDateTimeConverter localDateTimeConverter = new LocalDateTimeConverter();
  private static final JsonMapper<NewsTaxonomy> NEWSTAXONOMY__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsTaxonomy.class);

  @Override
  public NewsItem parse(JsonParser jsonParser) throws IOException {
    NewsItem instance = new NewsItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null.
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
  public void parseField(NewsItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("modified".equals(fieldName)) {
      instance.setModified((LocalDateTime) localDateTimeConverter.parse(jsonParser));
    } else if ("pure_taxonomies".equals(fieldName)) {
      // A null or non-object taxonomy parses to null.
      instance.setTaxonomy(NEWSTAXONOMY__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // true tells the converter to write the modified key along with the value; handling of a null
    // modified is left to the converter.
    localDateTimeConverter.serialize(object.getModified(), "modified", true, jsonGenerator);
    if (object.getTaxonomy() != null) {
      jsonGenerator.writeFieldName("pure_taxonomies");
      NEWSTAXONOMY__JSONOBJECTMAPPER.serialize(object.getTaxonomy(), jsonGenerator, true);
    }

    // false keeps the inherited fields in this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
