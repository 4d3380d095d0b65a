package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObradexInitializationQuestion$$JsonObjectMapper extends JsonMapper<ObradexInitializationQuestion> {
    /**
     * This instance is shared by every call, and expectedResponseType goes through it in both
     * directions.
     */
    protected static final FieldType.FieldTypeConverter fieldTypeConverter = new FieldType.FieldTypeConverter();

    @Override
    public ObradexInitializationQuestion parse(JsonParser jsonParser) throws IOException {
        ObradexInitializationQuestion instance = new ObradexInitializationQuestion();
        if (jsonParser.g() == null) {
            jsonParser.W();
        }
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.f0();
            return null;
        }
        while (jsonParser.W() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.W();
            parseField(instance, fieldName, jsonParser);
            jsonParser.f0();
        }
        return instance;
    }

    @Override
    public void parseField(ObradexInitializationQuestion instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The JSON keys are French. "identifiant", "rang" and "sousQuestion" fill the int fields,
        // and "pieceAJoindre" fills attachment.
        if ("identifiant".equals(fieldName)) {
            instance.setIdentifier(jsonParser.z());
        } else if ("libelle".equals(fieldName)) {
            instance.setLabel(jsonParser.J(null));
        } else if ("pieceAJoindre".equals(fieldName)) {
            instance.setAttachment(jsonParser.J(null));
        } else if ("precision".equals(fieldName)) {
            instance.setPrecision(jsonParser.J(null));
        } else if ("rang".equals(fieldName)) {
            instance.setRank(jsonParser.z());
        } else if ("sousQuestion".equals(fieldName)) {
            instance.setSubQuestion(jsonParser.z());
        } else if ("typeReponseAttendu".equals(fieldName)) {
            instance.setExpectedResponseType(fieldTypeConverter.parse(jsonParser));
        }
    }

    @Override
    public void serialize(ObradexInitializationQuestion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.I();
        }
        // The int fields have no null state, so they are always written, 0 included.
        jsonGenerator.y("identifiant", object.getIdentifier());
        if (object.getLabel() != null) {
            jsonGenerator.R("libelle", object.getLabel());
        }
        if (object.getAttachment() != null) {
            jsonGenerator.R("pieceAJoindre", object.getAttachment());
        }
        if (object.getPrecision() != null) {
            jsonGenerator.R("precision", object.getPrecision());
        }
        jsonGenerator.y("rang", object.getRank());
        jsonGenerator.y("sousQuestion", object.getSubQuestion());
        // Unlike the string fields, this has no null check. A null type is handed to the converter
        // as it is.
        fieldTypeConverter.serialize(object.getExpectedResponseType(), "typeReponseAttendu", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
