/*
 * Maps ObradexInitializationQuestion to and from a JSON object with the same parse, parseField and
 * serialize flow as the other mappers in the package. The three int keys are read leniently and
 * are always written. The strings are written only when they are not null. "typeReponseAttendu" is
 * delegated both ways to a shared FieldType.FieldTypeConverter.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObradexInitializationQuestion$$JsonObjectMapper extends JsonMapper<ObradexInitializationQuestion> {
    /**
     * One converter instance is shared by every parse and serialize call for the expected response
     * type.
     */
    protected static final FieldType.FieldTypeConverter fieldTypeConverter = new FieldType.FieldTypeConverter();

    @Override
    public ObradexInitializationQuestion parse(JsonParser jsonParser) throws IOException {
        ObradexInitializationQuestion instance = new ObradexInitializationQuestion();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value is skipped and yields null, so callers get null rather than a
        // question whose ints are all 0.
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
    public void parseField(ObradexInitializationQuestion instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("identifiant".equals(fieldName)) {
            // getValueAsInt parses numeric text and falls back to 0 for JSON null, non-numeric
            // text, or an object or array. So "identifiant": "7" gives 7 and "identifiant": "x"
            // gives 0.
            instance.setIdentifier(jsonParser.getValueAsInt());
        } else if ("libelle".equals(fieldName)) {
            instance.setLabel(jsonParser.getValueAsString(null));
        } else if ("pieceAJoindre".equals(fieldName)) {
            instance.setAttachment(jsonParser.getValueAsString(null));
        } else if ("precision".equals(fieldName)) {
            instance.setPrecision(jsonParser.getValueAsString(null));
        } else if ("rang".equals(fieldName)) {
            // Uses the same lenient reading as the identifier, and an absent key leaves the field
            // at 0.
            instance.setRank(jsonParser.getValueAsInt());
        } else if ("sousQuestion".equals(fieldName)) {
            instance.setSubQuestion(jsonParser.getValueAsInt());
        } else if ("typeReponseAttendu".equals(fieldName)) {
            // The parser is already positioned on the value, and the converter reads it from
            // there.
            instance.setExpectedResponseType(fieldTypeConverter.parse(jsonParser));
        }
    }

    @Override
    public void serialize(ObradexInitializationQuestion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields cannot be null, so identifiant, rang and sousQuestion are always
        // written, as 0 if never set.
        jsonGenerator.writeNumberField("identifiant", object.getIdentifier());
        if (object.getLabel() != null) {
            jsonGenerator.writeStringField("libelle", object.getLabel());
        }
        if (object.getAttachment() != null) {
            jsonGenerator.writeStringField("pieceAJoindre", object.getAttachment());
        }
        if (object.getPrecision() != null) {
            jsonGenerator.writeStringField("precision", object.getPrecision());
        }
        jsonGenerator.writeNumberField("rang", object.getRank());
        jsonGenerator.writeNumberField("sousQuestion", object.getSubQuestion());
        // Delegated without a null check, so the converter decides what a null type writes.
        fieldTypeConverter.serialize(object.getExpectedResponseType(), "typeReponseAttendu", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
