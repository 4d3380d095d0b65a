/*
 * Serialises ObradexStatusRequest as a JSON object holding one nested status object under
 * statutRemboursement, and reads it back. parse walks the keys and calls parseField, which hands
 * the nested value to the EclaimingsStatus mapper. serialize leaves the key out when no status is
 * set.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObradexStatusRequest$$JsonObjectMapper extends JsonMapper<ObradexStatusRequest> {
    /**
     * Fetched from LoganSquare once and shared by parse and serialize.
     */
    private static final JsonMapper<EclaimingsStatus> ECLAIMINGS_STATUS_MAPPER = LoganSquare.mapperFor(EclaimingsStatus.class);

    @Override
    public ObradexStatusRequest parse(JsonParser jsonParser) throws IOException {
        ObradexStatusRequest instance = new ObradexStatusRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object body yields null.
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
    public void parseField(ObradexStatusRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("statutRemboursement".equals(fieldName)) {
            // The nested mapper returns null for a non-object value such as JSON null, which
            // clears the status. After it reads an object, the parser sits on that object's
            // closing brace, so the skipChildren in parse does nothing.
            instance.setRefundStatus(ECLAIMINGS_STATUS_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(ObradexStatusRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // With a null status and start and end requested, the output is just {}.
        if (object.getRefundStatus() != null) {
            jsonGenerator.writeFieldName("statutRemboursement");
            ECLAIMINGS_STATUS_MAPPER.serialize(object.getRefundStatus(), jsonGenerator, true);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
