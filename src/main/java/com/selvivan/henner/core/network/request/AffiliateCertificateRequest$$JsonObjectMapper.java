/*
 * Converts AffiliateCertificateRequest to and from JSON with the Jackson streaming API. The wire
 * key editionCertificatAffiliation_codeLangue maps to languageCode and identifiantExterneContrat
 * maps to externalContractId. parse walks one object and hands each key to parseField. Unknown
 * keys are skipped.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AffiliateCertificateRequest$$JsonObjectMapper extends JsonMapper<AffiliateCertificateRequest> {
  @Override
  public AffiliateCertificateRequest parse(JsonParser _jsonParser) throws IOException {
    AffiliateCertificateRequest _instance = new AffiliateCertificateRequest();
    // A fresh parser has no current token yet, so it is moved to the first one.
    if (_jsonParser.getCurrentToken() == null) {
      _jsonParser.nextToken();
    }
    if (_jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as an array or a bare string, is skipped whole and gives
      // null instead of an instance.
      _jsonParser.skipChildren();
      return null;
    }
    while (_jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      _jsonParser.nextToken();
      parseField(_instance, _fieldName, _jsonParser);
      // Skips a nested object or array value under an unrecognised key, so the loop resumes at the
      // next key; for scalar values this does nothing.
      _jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(AffiliateCertificateRequest _instance, String _fieldName, JsonParser _jsonParser) throws IOException {
    if ("editionCertificatAffiliation_codeLangue".equals(_fieldName)) {
      // Numbers and booleans come back as their text; JSON null, objects and arrays give null.
      _instance.setLanguageCode(_jsonParser.getValueAsString(null));
    } else if ("identifiantExterneContrat".equals(_fieldName)) {
      _instance.setExternalContractId(_jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AffiliateCertificateRequest _object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    // Null properties are left out instead of being written as JSON null, so parsing the output
    // back keeps them null.
    if (_object.getLanguageCode() != null) {
      _jsonGenerator.writeStringField("editionCertificatAffiliation_codeLangue", _object.getLanguageCode());
    }
    if (_object.getExternalContractId() != null) {
      _jsonGenerator.writeStringField("identifiantExterneContrat", _object.getExternalContractId());
    }
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
