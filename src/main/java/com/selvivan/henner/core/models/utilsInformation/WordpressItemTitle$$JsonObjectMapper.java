/*
 * Reads and writes WordpressItemTitle as a JSON object whose only recognized key is rendered.
 * parse advances to the object start if the parser has not been moved yet. It then walks each
 * field name and value pair through parseField and returns the filled instance. serialize writes
 * rendered back only when it is set.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WordpressItemTitle$$JsonObjectMapper extends JsonMapper<WordpressItemTitle> {
  @Override
  public WordpressItemTitle parse(JsonParser jsonParser) throws IOException {
    WordpressItemTitle instance = new WordpressItemTitle();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, for example a plain string or a null title, is skipped and
    // yields null instead of a title.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under unrecognized keys, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WordpressItemTitle instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rendered".equals(fieldName)) {
      instance.setRendered(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(WordpressItemTitle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getRendered() != null) {
      jsonGenerator.writeStringField("rendered", object.getRendered());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
