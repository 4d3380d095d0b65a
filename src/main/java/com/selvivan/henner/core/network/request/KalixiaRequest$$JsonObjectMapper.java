/*
 * Reads and writes a KalixiaRequest as a JSON object with one boolean key, refonteAffilie, using
 * the same parse loop as the other request mappers in this package. A JSON null or other
 * non-object input parses to null, and other keys are skipped.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KalixiaRequest$$JsonObjectMapper extends JsonMapper<KalixiaRequest> {
    @Override
    public KalixiaRequest parse(JsonParser jsonParser) throws IOException {
        KalixiaRequest instance = new KalixiaRequest();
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
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(KalixiaRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("refonteAffilie".equals(fieldName)) {
            // Anything getValueAsBoolean can't turn into a boolean, such as null, becomes false.
            instance.setReformAffiliated(jsonParser.getValueAsBoolean());
        }
    }

    @Override
    public void serialize(KalixiaRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Written every time because a primitive boolean has no absent state; a new request gives
        // {"refonteAffilie":false}.
        jsonGenerator.writeBooleanField("refonteAffilie", object.getReformAffiliated());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
