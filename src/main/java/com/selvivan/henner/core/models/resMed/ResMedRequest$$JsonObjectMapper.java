/*
 * Maps a ResMedRequest to and from JSON in which the search criteria sit under the single key
 * "reseauxSoins". Both directions hand that nested object to the ResMedSearch mapper, and every
 * other key is skipped on parse.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResMedRequest$$JsonObjectMapper extends JsonMapper<ResMedRequest> {
  private static final JsonMapper<ResMedSearch> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDSEARCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResMedSearch.class);

  @Override
  public ResMedRequest parse(JsonParser jsonParser) throws IOException {
    // As with the other mappers, a value that is not an object, JSON null included, makes parse
    // return null instead of this object.
    ResMedRequest object = new ResMedRequest();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ResMedRequest object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reseauxSoins".equals(fieldName)) {
      // The nested mapper reads the whole search object and stops on its closing token, so the
      // loop's skipChildren does nothing afterwards.
      object.setSearch(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDSEARCH__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ResMedRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A request with no search is written as an empty object, {}.
    if (object.getSearch() != null) {
      jsonGenerator.writeFieldName("reseauxSoins");
      COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDSEARCH__JSONOBJECTMAPPER.serialize(object.getSearch(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
