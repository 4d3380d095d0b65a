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
        if (jsonParser.g() == null) {
            jsonParser.W();
        }
        // Anything other than an object here yields null, not an empty ObradexDocument.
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
    public void parseField(ObradexDocument instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Only "contenu" and "nom" are recognised. Any other key leaves the instance untouched.
        if ("contenu".equals(fieldName)) {
            instance.setContent(jsonParser.J(null));
        } else if ("nom".equals(fieldName)) {
            instance.setName(jsonParser.J(null));
        }
    }

    @Override
    public void serialize(ObradexDocument object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.I();
        }
        // A null field is omitted entirely rather than written as a JSON null.
        if (object.getContent() != null) {
            jsonGenerator.R("contenu", object.getContent());
        }
        if (object.getName() != null) {
            jsonGenerator.R("nom", object.getName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
