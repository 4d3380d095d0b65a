package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import d.f.a.a.d_2;
import d.f.a.a.g_2;
import d.f.a.a.j_2;

import java.io.IOException;

/**
 * Handles only the key "motDePasse".
 */
public final class VerifyPasswordRequest$$JsonObjectMapper extends JsonMapper<VerifyPasswordRequest> {
  @Override
  public VerifyPasswordRequest parse(g_2 jsonParser) throws IOException {
    VerifyPasswordRequest instance = new VerifyPasswordRequest();
    if (jsonParser.g() == null) {
      jsonParser.W();
    }
    // If the input is not a JSON object, this returns null rather than an empty request.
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
  public void parseField(VerifyPasswordRequest instance, String fieldName, g_2 jsonParser) throws IOException {
    if ("motDePasse".equals(fieldName)) {
      // The cast to String selects the overload that takes a String argument.
      instance.setPassword(jsonParser.J((String) null));
    }
  }

  @Override
  public void serialize(VerifyPasswordRequest object, d_2 jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    // A null password leaves the key out instead of writing a JSON null.
    if (object.getPassword() != null) {
      jsonGenerator.R("motDePasse", object.getPassword());
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
