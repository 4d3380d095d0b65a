/*
 * Converts ObradexAffiliateUpdateRequest to and from JSON with Jackson's streaming API. parse
 * walks the object's keys and hands each value to parseField, which sets the matching field
 * through its setter; serialize writes back the fields that are set.
 */
package com.selvivan.henner.core.models.obradex.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Hand-written JSON mapping for ObradexAffiliateUpdateRequest with the keys "email", "telephone"
 * and "numeroDossier".
 */
public final class ObradexAffiliateUpdateRequest$$JsonObjectMapper extends JsonMapper<ObradexAffiliateUpdateRequest> {

    @Override
    public ObradexAffiliateUpdateRequest parse(JsonParser jsonParser) throws IOException {
        ObradexAffiliateUpdateRequest object = new ObradexAffiliateUpdateRequest();
        // A fresh parser has no current token yet, so this advances onto the first token; a parser
        // already placed on a nested object keeps its position.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, a string or an array gives null rather than an empty request.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a key, reads its name, then moves onto the value so parseField sees
        // the value token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips the nested value of an unknown key so the loop continues on the next key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(ObradexAffiliateUpdateRequest object, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys are ignored and leave the fields null.
        if ("email".equals(fieldName)) {
            // A JSON null or a nested value gives null here, while a number is read as its text.
            object.setEmail(jsonParser.getValueAsString(null));
        } else if ("numeroDossier".equals(fieldName)) {
            object.setFileNumber(jsonParser.getValueAsString(null));
        } else if ("telephone".equals(fieldName)) {
            object.setTelephone(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(ObradexAffiliateUpdateRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, the caller has opened the enclosing object itself and only these keys are
        // added to it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null.
        if (object.getEmail() != null) {
            jsonGenerator.writeStringField("email", object.getEmail());
        }
        if (object.getFileNumber() != null) {
            jsonGenerator.writeStringField("numeroDossier", object.getFileNumber());
        }
        if (object.getTelephone() != null) {
            jsonGenerator.writeStringField("telephone", object.getTelephone());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
