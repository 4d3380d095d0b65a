/*
 * Converts CountTransmissionMode to and from JSON with Jackson's streaming parser and generator,
 * using the wire keys codeModeReceptionDecomptes for the reception-mode code and
 * estAlerteElectronique for the alert flag. parse checks for an opening brace and walks the keys,
 * handing each value to parseField; serialize writes the keys back, with optional braces.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CountTransmissionMode$$JsonObjectMapper extends JsonMapper<CountTransmissionMode> {

    @Override
    public CountTransmissionMode parse(JsonParser jp) throws IOException {
        CountTransmissionMode object = new CountTransmissionMode();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Input that is not an object, such as a JSON null, an array or a scalar, yields null.
        // skipChildren moves past an array or object value, so the parser ends up after the
        // rejected value.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(object, fieldName, jp);
            // Skips a nested object or array that parseField did not consume, so an unknown key
            // with a structured value does not throw the loop off.
            jp.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(CountTransmissionMode object, String fieldName, JsonParser jp) throws IOException {
        if ("codeModeReceptionDecomptes".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null and for a non-scalar value.
            object.setReceptionModeCode(jp.getValueAsString(null));
        } else if ("estAlerteElectronique".equals(fieldName)) {
            // If the key is absent, the field keeps its default of false. A JSON null or a value
            // that does not convert also gives false.
            object.setElectronicAlert(jp.getValueAsBoolean());
        }
    }

    @Override
    public void serialize(CountTransmissionMode object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        // A null code is left out rather than written as JSON null. The primitive flag is written
        // every time.
        if (object.getReceptionModeCode() != null) {
            jgen.writeStringField("codeModeReceptionDecomptes", object.getReceptionModeCode());
        }
        jgen.writeBooleanField("estAlerteElectronique", object.isElectronicAlert());
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
