package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import d.f.a.a.JsonGenerator;
import d.f.a.a.JsonParser;
import d.f.a.a.JsonToken;

import java.io.IOException;

/**
 * Wraps the search criteria under the single key "reseauxSoins". Other keys are ignored when
 * parsing.
 */
public final class ResMedRequest$$JsonObjectMapper extends JsonMapper<ResMedRequest> {
  private static final JsonMapper<ResMedSearch> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDSEARCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResMedSearch.class);

  /**
   * Returns null instead of throwing when the value is not a JSON object. A missing "reseauxSoins"
   * key leaves the search null.
   */
  @Override
  public ResMedRequest parse(JsonParser jsonParser) throws IOException {
    ResMedRequest object = new ResMedRequest();
    if (jsonParser.g() == null) {
      jsonParser.W();
    }
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.W();
      parseField(object, fieldName, jsonParser);
      jsonParser.f0();
    }
    return object;
  }

  @Override
  public void parseField(ResMedRequest object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reseauxSoins".equals(fieldName)) {
      object.setSearch(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDSEARCH__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ResMedRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    // A null search is left out, so the request is written as {} when start and end are written.
    if (object.getSearch() != null) {
      jsonGenerator.h("reseauxSoins");
      COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDSEARCH__JSONOBJECTMAPPER.serialize(object.getSearch(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
