/*
 * Converts between JSON and AuthenticateResponse. parse reads one object and hands each field to
 * parseField, which fills strings, two booleans and an int directly, builds a list for
 * groupesCommerciaux and delegates utilisateur to the User mapper. serialize writes the same field
 * names back in a fixed order, skipping null strings, a null list and a null user.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.User;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AuthenticateResponse$$JsonObjectMapper extends JsonMapper<AuthenticateResponse> {
  /**
   * Looked up once when the class loads and reused for every nested utilisateur object.
   */
  private static final JsonMapper<User> USER = LoganSquare.mapperFor(User.class);

  @Override
  public AuthenticateResponse parse(JsonParser jsonParser) throws IOException {
    AuthenticateResponse instance = new AuthenticateResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a consumed array or user object the parser sits on their end token, so this does
      // nothing; it only skips nested values of unknown fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthenticateResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cleAuthentification".equals(fieldName)) {
      instance.setAuthKey(jsonParser.getValueAsString(null));
    } else if ("doitChangerMotDePasse".equals(fieldName)) {
      instance.setMustChangePassword(jsonParser.getValueAsBoolean());
    } else if ("estPremiereConnexion".equals(fieldName)) {
      instance.setFirstConnection(jsonParser.getValueAsBoolean());
    } else if ("groupesCommerciaux".equals(fieldName)) {
      // Only a JSON array produces a list. JSON null or any other value sets the field to null, so
      // an empty array [] is the one way to get an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is taken as text: numbers and booleans become their string form, and JSON
          // null becomes a null entry.
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.setCommercialGroups(list);
      } else {
        instance.setCommercialGroups(null);
      }
    } else if ("identifiantClient".equals(fieldName)) {
      // A missing field leaves 0, and a value that cannot be read as an int also gives 0.
      instance.setClientId(jsonParser.getValueAsInt());
    } else if ("urlTelechargementApplication".equals(fieldName)) {
      instance.setAppDownloadUrl(jsonParser.getValueAsString(null));
    } else if ("utilisateur".equals(fieldName)) {
      instance.setUser(USER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(AuthenticateResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAuthKey() != null) {
      jsonGenerator.writeStringField("cleAuthentification", object.getAuthKey());
    }
    // Both booleans and the client id are always written, as false or 0 when never set.
    jsonGenerator.writeBooleanField("doitChangerMotDePasse", object.isMustChangePassword());
    jsonGenerator.writeBooleanField("estPremiereConnexion", object.isFirstConnection());
    List<String> list = object.getCommercialGroups();
    if (list != null) {
      jsonGenerator.writeFieldName("groupesCommerciaux");
      jsonGenerator.writeStartArray();
      for (String element : list) {
        // Null entries are dropped on write, so ["a", null] parsed into two elements comes back as
        // ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("identifiantClient", object.getClientId());
    if (object.getAppDownloadUrl() != null) {
      jsonGenerator.writeStringField("urlTelechargementApplication", object.getAppDownloadUrl());
    }
    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("utilisateur");
      USER.serialize(object.getUser(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
