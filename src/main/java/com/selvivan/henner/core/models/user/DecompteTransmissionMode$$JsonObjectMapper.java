/*
 * Maps DecompteTransmissionMode to JSON and back through the single key
 * codeModeTransmissionDecomptes. parse steps into one object and passes each key to parseField,
 * which keeps only that key. serialize writes the key when the code is non-null, and writes braces
 * only on request.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DecompteTransmissionMode$$JsonObjectMapper extends JsonMapper<DecompteTransmissionMode> {

    @Override
    public DecompteTransmissionMode parse(JsonParser jp) throws IOException {
        DecompteTransmissionMode object = new DecompteTransmissionMode();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Every other key is read and ignored. The trailing skipChildren jumps over any nested
        // value so that the loop lands on the next key.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(object, fieldName, jp);
            jp.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(DecompteTransmissionMode object, String fieldName, JsonParser jp)
            throws IOException {
        if ("codeModeTransmissionDecomptes".equals(fieldName)) {
            object.setTransmissionModeCode(jp.getValueAsString(null));
        }
    }

    @Override
    public void serialize(DecompteTransmissionMode object, JsonGenerator jgen,
            boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        // With a null code and writeStartAndEnd true, the output is the empty object {}.
        if (object.getTransmissionModeCode() != null) {
            jgen.writeStringField("codeModeTransmissionDecomptes", object.getTransmissionModeCode());
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
