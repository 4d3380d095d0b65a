/*
 * Maps ObradexStatement to and from a JSON object whose only recognised key, identifiant, carries
 * the statement id. parse loops over the keys and calls parseField for each. Other keys, and any
 * nested values under them, are skipped.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObradexStatement$$JsonObjectMapper extends JsonMapper<ObradexStatement> {

    @Override
    public ObradexStatement parse(JsonParser jsonParser) throws IOException {
        ObradexStatement instance = new ObradexStatement();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, JSON null included, produces null.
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
    public void parseField(ObradexStatement instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("identifiant".equals(fieldName)) {
            // Null or non-numeric values read as 0 through getValueAsInt.
            instance.setStatementId(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(ObradexStatement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Written on every call because the int field can never be absent.
        jsonGenerator.writeNumberField("identifiant", object.getStatementId());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
