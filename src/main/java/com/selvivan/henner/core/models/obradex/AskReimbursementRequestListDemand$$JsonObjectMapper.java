/*
 * Converts an AskReimbursementRequestListDemand to and from JSON, reading the
 * "demandeRemboursement" object as an OldObradexRequest. parse steps through the keys and calls
 * parseField for each value, which hands the nested object to OLD_OBRADEX_REQUEST_MAPPER;
 * serialize writes it back through the same mapper.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AskReimbursementRequestListDemand$$JsonObjectMapper extends JsonMapper<AskReimbursementRequestListDemand> {
  private static final JsonMapper<OldObradexRequest> OLD_OBRADEX_REQUEST_MAPPER = LoganSquare.mapperFor(OldObradexRequest.class);

  @Override
  public AskReimbursementRequestListDemand parse(JsonParser jsonParser) throws IOException {
    AskReimbursementRequestListDemand instance = new AskReimbursementRequestListDemand();
    // An unstarted parser has no current token yet, so it is advanced once before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar here is skipped and null is returned instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField did not read, so the loop stays aligned on the
      // keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AskReimbursementRequestListDemand instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("demandeRemboursement".equals(fieldName)) {
      instance.setReimbursementRequest(OLD_OBRADEX_REQUEST_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(AskReimbursementRequestListDemand object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // When the request is null the key is omitted entirely instead of being written as JSON null.
    if (object.getReimbursementRequest() != null) {
      jsonGenerator.writeFieldName("demandeRemboursement");
      OLD_OBRADEX_REQUEST_MAPPER.serialize(object.getReimbursementRequest(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
