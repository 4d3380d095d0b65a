/*
 * Reads and writes a HospiwayUrlRequest as a JSON object with the single boolean key
 * refonteAffilie. Parsing returns null for a non-object value and ignores unknown keys.
 * Serializing always writes the key, so a request that was never changed sends false.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HospiwayUrlRequest$$JsonObjectMapper extends JsonMapper<HospiwayUrlRequest> {
    @Override
    public HospiwayUrlRequest parse(JsonParser jsonParser) throws IOException {
        HospiwayUrlRequest instance = new HospiwayUrlRequest();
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
    public void parseField(HospiwayUrlRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("refonteAffilie".equals(fieldName)) {
            // getValueAsBoolean gives false for values it can't read as a boolean, such as null,
            // so those parse the same as an explicit false.
            instance.setReformAffiliated(jsonParser.getValueAsBoolean());
        }
    }

    @Override
    public void serialize(HospiwayUrlRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        jsonGenerator.writeBooleanField("refonteAffilie", object.getReformAffiliated());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
