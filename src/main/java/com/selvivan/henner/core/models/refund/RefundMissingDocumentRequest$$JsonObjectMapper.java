/*
 * Converts RefundMissingDocumentRequest to and from a JSON object whose only handled key is
 * "pieceJustificativeManquante". parse routes each key to parseField, which ignores all other
 * keys, and serialize writes that key back whenever its value is not null.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RefundMissingDocumentRequest$$JsonObjectMapper extends JsonMapper<RefundMissingDocumentRequest> {

  @Override
  public RefundMissingDocumentRequest parse(JsonParser jsonParser) throws IOException {
    RefundMissingDocumentRequest modelClass = new RefundMissingDocumentRequest();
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
      parseField(modelClass, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return modelClass;
  }

  @Override
  public void parseField(RefundMissingDocumentRequest modelClass, String fieldName, JsonParser jsonParser) throws IOException {
    // A JSON null here replaces the model's non-null default with null, and serialize then leaves
    // the key out.
    if ("pieceJustificativeManquante".equals(fieldName)) {
      modelClass.setMissingDocument(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RefundMissingDocumentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The model starts with a non-null value, so the key is written unless a caller or a parsed
    // null has set it to null.
    if (object.getMissingDocument() != null) {
      jsonGenerator.writeStringField("pieceJustificativeManquante", object.getMissingDocument());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
