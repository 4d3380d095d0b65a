package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Generated mapper for DocumentPDF. Each field maps to a key of the same name.
 */
public final class DocumentPDF$$JsonObjectMapper extends JsonMapper<DocumentPDF> {

    @Override
    public DocumentPDF parse(JsonParser jsonParser) throws IOException {
        DocumentPDF instance = new DocumentPDF();
        if (jsonParser.g() == null) {
            jsonParser.W();
        }
        // Any value other than a JSON object yields null.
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
    public void parseField(DocumentPDF instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys must match exactly, including case. Unknown keys are ignored and leave fields null.
        if ("extension".equals(fieldName)) {
            instance.setExtension(jsonParser.J(null));
        } else if ("fluxBase64".equals(fieldName)) {
            instance.setFluxBase64(jsonParser.J(null));
        } else if ("identifiant".equals(fieldName)) {
            instance.setIdentifiant(jsonParser.J(null));
        } else if ("nomFichier".equals(fieldName)) {
            instance.setNomFichier(jsonParser.J(null));
        } else if ("typeMime".equals(fieldName)) {
            instance.setTypeMime(jsonParser.J(null));
        }
    }

    @Override
    public void serialize(DocumentPDF object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.I();
        }

        // Null fields are left out rather than written as JSON null, so an absent key and a null
        // one read back the same.
        if (object.getExtension() != null) {
            jsonGenerator.writeStringField("extension", object.getExtension());
        }
        if (object.getFluxBase64() != null) {
            jsonGenerator.writeStringField("fluxBase64", object.getFluxBase64());
        }
        if (object.getIdentifiant() != null) {
            jsonGenerator.writeStringField("identifiant", object.getIdentifiant());
        }
        if (object.getNomFichier() != null) {
            jsonGenerator.writeStringField("nomFichier", object.getNomFichier());
        }
        if (object.getTypeMime() != null) {
            jsonGenerator.writeStringField("typeMime", object.getTypeMime());
        }

        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
