/*
 * Converts HennerPassAffiliateAuthorized to and from a JSON object whose single key is
 * identifiantAyantDroitPourEdition. It reads tokens with a Jackson streaming parser and writes
 * them with a Jackson generator.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HennerPassAffiliateAuthorized$$JsonObjectMapper extends JsonMapper<HennerPassAffiliateAuthorized> {

  @Override
  public HennerPassAffiliateAuthorized parse(JsonParser jsonParser) throws IOException {
    HennerPassAffiliateAuthorized instance = new HennerPassAffiliateAuthorized();
    // A parser that has not been advanced yet has no current token, so this steps onto the first
    // one. A nested call that is already on START_OBJECT skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and returns null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as one under an unknown
      // key, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HennerPassAffiliateAuthorized instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("identifiantAyantDroitPourEdition".equals(fieldName)) {
      // JSON null gives null here, and a number or boolean value is stored as its text.
      instance.setBeneficiaryId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HennerPassAffiliateAuthorized object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getBeneficiaryId() != null) {
      jsonGenerator.writeStringField("identifiantAyantDroitPourEdition", object.getBeneficiaryId());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
