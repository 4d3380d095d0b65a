/*
 * Maps ObradexRequest to and from a JSON object whose single recognised key is
 * identifiantDemandeRemboursement. parse walks the object's keys, calls parseField for each and
 * skips nested values it leaves unread. serialize writes the key on every call.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObradexRequest$$JsonObjectMapper extends JsonMapper<ObradexRequest> {

    @Override
    public ObradexRequest parse(JsonParser jsonParser) throws IOException {
        ObradexRequest instance = new ObradexRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object returns null.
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
    public void parseField(ObradexRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("identifiantDemandeRemboursement".equals(fieldName)) {
            // getValueAsInt reads numbers and numeric text. A fractional value such as 12.7
            // becomes 12, and null or unreadable text becomes 0.
            instance.setRefundRequestId(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(ObradexRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The id is a primitive int, so it is always written, as 0 when never set.
        jsonGenerator.writeNumberField("identifiantDemandeRemboursement", object.getRefundRequestId());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
