/*
 * Maps WordpressItem objects to and from JSON for LoganSquare. parseField fills one property per
 * known key: date through a LocalDateTimeConverter, id as a long, link as a string, and title
 * through the separate WordpressItemTitle mapper. serialize writes the same four keys back. The
 * title mapper is looked up once from LoganSquare and reused in both directions, so nested titles
 * share one format. parseField ignores any other key.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import d.e.a.a.converters.LocalDateTimeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class WordpressItem$$JsonObjectMapper extends JsonMapper<WordpressItem> {
  protected static final LocalDateTimeConverter COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER = new LocalDateTimeConverter();

  private static final JsonMapper<WordpressItemTitle> WORDPRESS_ITEM_TITLE_MAPPER = LoganSquare.mapperFor(WordpressItemTitle.class);

  @Override
  public WordpressItem parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  @Override
  public void parseField(WordpressItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.setDate(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
    }
    else if ("id".equals(fieldName)) {
      // getValueAsLong yields 0 when the current value cannot be read as a number, so a missing or
      // non-numeric id becomes 0.
      instance.setId(jsonParser.getValueAsLong());
    }
    else if ("link".equals(fieldName)) {
      // The null default means a JSON null or a non-scalar value leaves link as null.
      instance.setLink(jsonParser.getValueAsString(null));
    }
    else if ("title".equals(fieldName)) {
      instance.setTitle(WORDPRESS_ITEM_TITLE_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(WordpressItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when a caller embeds these fields inside an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The date is written whatever its value, because the converter is called without a null
    // check; the true flag asks the converter to write the date key name itself.
    COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getDate(), "date", true, jsonGenerator);
    // id is a primitive, so it is always present in the output, as 0 when it was never set.
    jsonGenerator.writeNumberField("id", object.getId());
    // A null link or title is left out entirely rather than written as JSON null.
    if (object.getLink() != null) {
      jsonGenerator.writeStringField("link", object.getLink());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeFieldName("title");
      // The nested mapper is told to write its own braces, since only the field name was written
      // here.
      WORDPRESS_ITEM_TITLE_MAPPER.serialize(object.getTitle(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
