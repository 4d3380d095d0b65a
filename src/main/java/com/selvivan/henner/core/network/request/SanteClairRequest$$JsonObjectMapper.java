package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import d.f.a.a.d_2;
import d.f.a.a.g_2;
import d.f.a.a.j_2;

import java.io.IOException;

/**
 * Handles only the key "refonteAffilie". Any other key in the input is read past and ignored.
 */
public final class SanteClairRequest$$JsonObjectMapper extends JsonMapper<SanteClairRequest> {
  @Override
  public SanteClairRequest parse(g_2 jsonParser) throws IOException {
    SanteClairRequest instance = new SanteClairRequest();
    if (jsonParser.g() == null) {
      jsonParser.W();
    }
    // If the input is not a JSON object, this returns null rather than an empty instance.
    if (jsonParser.g() != j_2.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    while (jsonParser.W() != j_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.f0();
    }
    return instance;
  }

  @Override
  public void parseField(SanteClairRequest instance, String fieldName, g_2 jsonParser) throws IOException {
    if ("refonteAffilie".equals(fieldName)) {
      instance.setRefonteAffilie(jsonParser.o());
    }
  }

  @Override
  public void serialize(SanteClairRequest object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass false to write the key into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    // Written even when false, because a primitive boolean has no absent state.
    jsonGenerator.e("refonteAffilie", object.getRefonteAffilie());

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
