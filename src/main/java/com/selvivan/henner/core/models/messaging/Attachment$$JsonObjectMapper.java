package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes only the four JSON keys. After parsing, uri, both paths, size and the checked
 * state keep their defaults.
 */
public final class Attachment$$JsonObjectMapper extends JsonMapper<Attachment> {
    @Override
    public Attachment parse(JsonParser jsonParser) throws IOException {
        Attachment instance = new Attachment();
        if (jsonParser.g() == null) {
            jsonParser.W();
        }
        // A non-object value makes parse return null, not an empty attachment.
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
    public void parseField(Attachment instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("contenu".equals(fieldName)) {
            instance.setContent(jsonParser.J(null));
        } else if ("identifiant".equals(fieldName)) {
            instance.setIdentifier(jsonParser.E());
        } else if ("nom".equals(fieldName)) {
            instance.setName(jsonParser.J(null));
        } else if ("typeMime".equals(fieldName)) {
            instance.setMimeType(jsonParser.J(null));
        }
    }

    @Override
    public void serialize(Attachment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.I();
        }
        if (object.getContent() != null) {
            jsonGenerator.R("contenu", object.getContent());
        }
        // Always written, so an attachment whose identifier was never set goes out with 0.
        jsonGenerator.z("identifiant", object.getIdentifier());
        if (object.getName() != null) {
            jsonGenerator.R("nom", object.getName());
        }
        if (object.getMimeType() != null) {
            jsonGenerator.R("typeMime", object.getMimeType());
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
