/*
 * Reads and writes RefundPdfRequest as a JSON object with one integer field, "identifiantReleve".
 * parse advances to the object, passes each field to parseField and skips names it does not
 * recognise. It returns null when the input is not an object.
 */
package com.selvivan.henner.core.models.refund.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RefundPdfRequest$$JsonObjectMapper extends JsonMapper<RefundPdfRequest> {

    @Override
    public RefundPdfRequest parse(JsonParser jsonParser) throws IOException {
        RefundPdfRequest instance = new RefundPdfRequest();
        // An unread parser is moved onto its first token; otherwise the current token is used as
        // the start.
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
            // Skips the body of any nested object or array under an unknown name, so the loop
            // stays aligned on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RefundPdfRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("identifiantReleve".equals(fieldName)) {
            // getValueAsInt yields 0 for a JSON null or for text that is not a number, and a
            // missing key leaves the field at its default of 0.
            instance.setIdentifiantReleve(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(RefundPdfRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // The field is a primitive, so it is written every time: parsing {} and serializing again
        // produces {"identifiantReleve":0}.
        jsonGenerator.writeNumberField("identifiantReleve", object.getIdentifiantReleve());

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
