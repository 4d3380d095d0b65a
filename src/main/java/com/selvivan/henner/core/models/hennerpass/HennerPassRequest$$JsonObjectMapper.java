/*
 * Maps HennerPassRequest to and from JSON. droitsAffiliation is a nested object handled by the
 * HennerPassAffiliateAuthorized mapper, and identifiantExterneContrat is a plain string. For
 * example, new HennerPassRequest("C1", "B2") serializes to
 * {"droitsAffiliation":{"identifiantAyantDroitPourEdition":"B2"},"identifiantExterneContrat":"C1"}.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HennerPassRequest$$JsonObjectMapper extends JsonMapper<HennerPassRequest> {

  private static final JsonMapper<HennerPassAffiliateAuthorized> COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSAFFILIATEAUTHORIZED__JSONOBJECTMAPPER = LoganSquare.mapperFor(HennerPassAffiliateAuthorized.class);

  @Override
  public HennerPassRequest parse(JsonParser jsonParser) throws IOException {
    HennerPassRequest instance = new HennerPassRequest();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HennerPassRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("droitsAffiliation".equals(fieldName)) {
      // The nested mapper starts at the current START_OBJECT and reads through its END_OBJECT. A
      // null or non-object value yields null rights.
      instance.setAffiliationRights(COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSAFFILIATEAUTHORIZED__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("identifiantExterneContrat".equals(fieldName)) {
      instance.setExternalContractId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HennerPassRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The nested object is written whole with its own braces. With a non-null wrapper but a null
    // beneficiaryId, this still writes "droitsAffiliation": {}.
    if (object.getAffiliationRights() != null) {
      jsonGenerator.writeFieldName("droitsAffiliation");
      COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSAFFILIATEAUTHORIZED__JSONOBJECTMAPPER.serialize(object.getAffiliationRights(), jsonGenerator, true);
    }

    if (object.getExternalContractId() != null) {
      jsonGenerator.writeStringField("identifiantExterneContrat", object.getExternalContractId());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
