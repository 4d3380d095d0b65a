/*
 * Converts ReimbursementRecapitulativeDocument to and from a JSON object with the single key
 * fluxBase64. It follows the same parse, parseField and serialize steps as the other object
 * mappers.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReimbursementRecapitulativeDocument$$JsonObjectMapper extends JsonMapper<ReimbursementRecapitulativeDocument> {
    @Override 
    public ReimbursementRecapitulativeDocument parse(JsonParser jsonParser) throws IOException {
        ReimbursementRecapitulativeDocument object = new ReimbursementRecapitulativeDocument();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips any object or array value of an unknown key, so the loop lands on the next
            // key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override 
    public void parseField(ReimbursementRecapitulativeDocument object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("fluxBase64".equals(fieldName)) {
            // A missing key or a JSON null leaves the field null, and a number is stored as its
            // text.
            object.setFluxBase64(jsonParser.getValueAsString(null));
        }
    }

    @Override 
    public void serialize(ReimbursementRecapitulativeDocument object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null string is omitted, so serializing a fresh instance with start and end gives {}.
        if (object.getFluxBase64() != null) {
            jsonGenerator.writeStringField("fluxBase64", object.getFluxBase64());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
