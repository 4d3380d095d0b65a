/*
 * Reads and writes EclaimingsStatus as a JSON object of four boolean flags keyed
 * demandeConsultable, demandeEditable, demandeFinalise and demandeSupprimable. parse loops over
 * the object's keys and gives each value to parseField, which sets the matching flag and ignores
 * other keys. serialize writes all four keys on every call.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EclaimingsStatus$$JsonObjectMapper extends JsonMapper<EclaimingsStatus> {

    @Override
    public EclaimingsStatus parse(JsonParser jsonParser) throws IOException {
        EclaimingsStatus instance = new EclaimingsStatus();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as JSON null gives a null status, not one with every flag false.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips object or array values of unknown keys so the loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EclaimingsStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("demandeConsultable".equals(fieldName)) {
            // getValueAsBoolean maps a true token to true, a non-zero number to true and the text
            // "true" to true. Anything else, including null, gives false, and keys that are absent
            // leave the flag false.
            instance.setConsultable(jsonParser.getValueAsBoolean());
        } else if ("demandeEditable".equals(fieldName)) {
            instance.setEditable(jsonParser.getValueAsBoolean());
        } else if ("demandeFinalise".equals(fieldName)) {
            instance.setFinalised(jsonParser.getValueAsBoolean());
        } else if ("demandeSupprimable".equals(fieldName)) {
            instance.setDeletable(jsonParser.getValueAsBoolean());
        }
    }

    @Override
    public void serialize(EclaimingsStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The flags are primitives, so every key is written even when false. A key absent on input
        // therefore comes back as an explicit false.
        jsonGenerator.writeBooleanField("demandeConsultable", object.isConsultable());
        jsonGenerator.writeBooleanField("demandeEditable", object.isEditable());
        jsonGenerator.writeBooleanField("demandeFinalise", object.isFinalised());
        jsonGenerator.writeBooleanField("demandeSupprimable", object.isDeletable());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
