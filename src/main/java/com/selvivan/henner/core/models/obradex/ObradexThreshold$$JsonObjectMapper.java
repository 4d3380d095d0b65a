/*
 * Converts ObradexThreshold to and from JSON using the keys codeDeviseSeuil, libelleDeviseSeuil
 * and montantSeuil for the currency code, currency label and amount. parse walks the object and
 * calls parseField for each key. serialize writes the two strings only when they are set and
 * writes the amount on every call.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObradexThreshold$$JsonObjectMapper extends JsonMapper<ObradexThreshold> {

    @Override
    public ObradexThreshold parse(JsonParser jsonParser) throws IOException {
        ObradexThreshold instance = new ObradexThreshold();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null instead of a threshold.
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
    public void parseField(ObradexThreshold instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("codeDeviseSeuil".equals(fieldName)) {
            // getValueAsString(null) returns the text of any scalar, numbers included. It returns
            // null for JSON null and for an object or array.
            instance.setCurrencyCode(jsonParser.getValueAsString(null));
        } else if ("libelleDeviseSeuil".equals(fieldName)) {
            instance.setCurrencyLabel(jsonParser.getValueAsString(null));
        } else if ("montantSeuil".equals(fieldName)) {
            // The value is read as a double and narrowed to float, so 0.1 is stored as the nearest
            // float. Values that cannot be converted give 0.
            instance.setAmount((float) jsonParser.getValueAsDouble());
        }
    }

    @Override
    public void serialize(ObradexThreshold object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getCurrencyCode() != null) {
            jsonGenerator.writeStringField("codeDeviseSeuil", object.getCurrencyCode());
        }
        if (object.getCurrencyLabel() != null) {
            jsonGenerator.writeStringField("libelleDeviseSeuil", object.getCurrencyLabel());
        }
        // The float amount is always written, so an unset amount appears as 0.0.
        jsonGenerator.writeNumberField("montantSeuil", object.getAmount());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
