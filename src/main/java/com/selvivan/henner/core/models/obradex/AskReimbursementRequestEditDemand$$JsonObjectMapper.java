/*
 * Converts an AskReimbursementRequestEditDemand to and from a JSON object whose one known key,
 * "demandeRemboursement", holds a nested ObradexCreation. parse walks the keys and hands each
 * value to parseField, which delegates the nested object to OBRADEX_CREATION_MAPPER; serialize
 * goes back through that same mapper.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AskReimbursementRequestEditDemand$$JsonObjectMapper extends JsonMapper<AskReimbursementRequestEditDemand> {
  private static final JsonMapper<ObradexCreation> OBRADEX_CREATION_MAPPER = LoganSquare.mapperFor(ObradexCreation.class);

  @Override
  public AskReimbursementRequestEditDemand parse(JsonParser jsonParser) throws IOException {
    AskReimbursementRequestEditDemand instance = new AskReimbursementRequestEditDemand();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the first token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, is skipped whole and gives null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren skips any object or array value that parseField did not read, such as one
      // under an unknown key, so the next loop step lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AskReimbursementRequestEditDemand instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("demandeRemboursement".equals(fieldName)) {
      instance.setReimbursementRequest(OBRADEX_CREATION_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(AskReimbursementRequestEditDemand object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null request leaves the key out, so with writeStartAndEnd true the output is just {}.
    if (object.getReimbursementRequest() != null) {
      jsonGenerator.writeFieldName("demandeRemboursement");
      OBRADEX_CREATION_MAPPER.serialize(object.getReimbursementRequest(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
