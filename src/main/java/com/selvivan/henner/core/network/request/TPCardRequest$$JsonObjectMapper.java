package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import d.f.a.a.d_2;
import d.f.a.a.g_2;
import d.f.a.a.j_2;

import java.io.IOException;

/**
 * Handles only "formatPourImpression". Any other key is ignored.
 */
public final class TPCardRequest$$JsonObjectMapper extends JsonMapper<TPCardRequest> {
  @Override
  public TPCardRequest parse(g_2 jsonParser) throws IOException {
    TPCardRequest instance = new TPCardRequest();
    if (jsonParser.g() == null) {
      jsonParser.W();
    }
    // If the input is not a JSON object, this returns null rather than a default instance.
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
  public void parseField(TPCardRequest instance, String fieldName, g_2 jsonParser) throws IOException {
    if ("formatPourImpression".equals(fieldName)) {
      instance.setFormatPourImpression(jsonParser.o());
    }
  }

  @Override
  public void serialize(TPCardRequest object, d_2 jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // Pass false to add the key inside an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    // Always written, so false is sent explicitly.
    jsonGenerator.e("formatPourImpression", object.getFormatPourImpression());

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
