/*
 * Converts DocumentRequest to and from a JSON object whose single key, identifiantDocument, maps
 * to documentId. Other keys are skipped while parsing.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DocumentRequest$$JsonObjectMapper extends JsonMapper<DocumentRequest> {
  @Override
  public DocumentRequest parse(JsonParser _jsonParser) throws IOException {
    DocumentRequest _instance = new DocumentRequest();
    // A fresh parser has no current token yet, so it is moved to the first one.
    if (_jsonParser.getCurrentToken() == null) {
      _jsonParser.nextToken();
    }
    if (_jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object gives null.
      _jsonParser.skipChildren();
      return null;
    }
    while (_jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _jsonParser.getCurrentName();
      // Moves onto the value before parseField reads it.
      _jsonParser.nextToken();
      parseField(_instance, _fieldName, _jsonParser);
      // Skips nested values under unrecognised keys.
      _jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(DocumentRequest _instance, String _fieldName, JsonParser _jsonParser) throws IOException {
    if ("identifiantDocument".equals(_fieldName)) {
      // A numeric id arrives here as its text, so both "42" and 42 give "42".
      _instance.setDocumentId(_jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DocumentRequest _object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    // A null id gives an empty object.
    if (_object.getDocumentId() != null) {
      _jsonGenerator.writeStringField("identifiantDocument", _object.getDocumentId());
    }
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
