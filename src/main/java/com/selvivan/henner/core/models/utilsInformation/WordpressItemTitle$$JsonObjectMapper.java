package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WordpressItemTitle$$JsonObjectMapper extends JsonMapper<WordpressItemTitle> {
  @Override
  public WordpressItemTitle parse(JsonParser jsonParser) throws IOException {
    // Created before the token check and discarded if the value is not an object.
    WordpressItemTitle instance = new WordpressItemTitle();
    if (jsonParser.g() == null) {
      jsonParser.W();
    }
    // Anything other than a JSON object yields null, so a WordpressItem's title can end up null
    // after parsing.
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    // Loops over fields until the object closes; names other than rendered are ignored.
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.f0();
    }
    return instance;
  }

  @Override
  public void parseField(WordpressItemTitle instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rendered".equals(fieldName)) {
      instance.setRendered(jsonParser.J(null));
    }
  }

  @Override
  public void serialize(WordpressItemTitle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    if (object.getRendered() != null) {
      jsonGenerator.R("rendered", object.getRendered());
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
