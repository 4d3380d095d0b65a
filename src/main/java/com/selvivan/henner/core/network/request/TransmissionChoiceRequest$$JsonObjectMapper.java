package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.User;

import d.f.a.a.d_2;
import d.f.a.a.g_2;
import d.f.a.a.j_2;

import java.io.IOException;

/**
 * Wraps one nested user under "utilisateur". The nested mapper is looked up once and reused.
 */
public final class TransmissionChoiceRequest$$JsonObjectMapper extends JsonMapper<TransmissionChoiceRequest> {
  private static final JsonMapper<User> USER_MAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public TransmissionChoiceRequest parse(g_2 jsonParser) throws IOException {
    TransmissionChoiceRequest instance = new TransmissionChoiceRequest();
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
  public void parseField(TransmissionChoiceRequest instance, String fieldName, g_2 jsonParser) throws IOException {
    // Only "utilisateur" is read. If that key is absent, user stays null.
    if ("utilisateur".equals(fieldName)) {
      instance.setUser(USER_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(TransmissionChoiceRequest object, d_2 jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    // A null user leaves the key out entirely instead of writing a JSON null.
    if (object.getUser() != null) {
      jsonGenerator.h("utilisateur");
      // true here, so the nested user writes its own start and end of object.
      USER_MAPPER.serialize(object.getUser(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
