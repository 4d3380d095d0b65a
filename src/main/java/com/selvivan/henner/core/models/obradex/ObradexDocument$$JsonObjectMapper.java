/*
 * Reads and writes ObradexDocument as a JSON object with the string keys "contenu" and "nom".
 * parse loops over the keys, parseField sets the matching property, and serialize writes back only
 * the properties that are not null.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObradexDocument$$JsonObjectMapper extends JsonMapper<ObradexDocument> {
    @Override
    public ObradexDocument parse(JsonParser jsonParser) throws IOException {
        ObradexDocument instance = new ObradexDocument();
        // Advances a parser that has not started yet, so the check below sees the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object here yields null, not an empty ObradexDocument.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // parseField reads the current token as the value, so the parser must first move from
            // the key to it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips over an object or array value that parseField did not consume, such as one
            // under an unknown key. For string values it has no effect.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ObradexDocument instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("contenu".equals(fieldName)) {
            // A JSON null or a non-scalar value gives null, and a number or boolean is stored as
            // its text.
            instance.setContent(jsonParser.getValueAsString(null));
        } else if ("nom".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(ObradexDocument object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null properties are left out rather than written as JSON null.
        if (object.getContent() != null) {
            jsonGenerator.writeStringField("contenu", object.getContent());
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("nom", object.getName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
