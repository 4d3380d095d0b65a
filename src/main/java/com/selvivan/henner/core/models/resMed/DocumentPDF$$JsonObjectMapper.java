/*
 * Maps DocumentPDF to and from a flat JSON object of five string fields: extension, fluxBase64,
 * identifiant, nomFichier and typeMime. parse positions the parser on the object, and parseField
 * matches each name against these five and calls the matching setter; other names are skipped.
 * serialize writes only the strings that are non-null, so null fields never appear in the output.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DocumentPDF$$JsonObjectMapper extends JsonMapper<DocumentPDF> {

    @Override
    public DocumentPDF parse(JsonParser jsonParser) throws IOException {
        DocumentPDF instance = new DocumentPDF();
        // Advances an unread parser onto its first token so the object check below sees the
        // opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for a JSON null or any non-object value instead of a document with empty
        // fields.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past the nested object or array of an unrecognised field; for the string
            // fields handled here it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DocumentPDF instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("extension".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null and the text form of other
            // scalars, so a numeric value such as 42 is stored as "42".
            instance.setExtension(jsonParser.getValueAsString(null));
        } else if ("fluxBase64".equals(fieldName)) {
            instance.setFluxBase64(jsonParser.getValueAsString(null));
        } else if ("identifiant".equals(fieldName)) {
            instance.setIdentifiant(jsonParser.getValueAsString(null));
        } else if ("nomFichier".equals(fieldName)) {
            instance.setNomFichier(jsonParser.getValueAsString(null));
        } else if ("typeMime".equals(fieldName)) {
            instance.setTypeMime(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(DocumentPDF object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Each field is checked on its own, so a document with only a file name set is written as
        // an object holding just "nomFichier".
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
            jsonGenerator.writeEndObject();
        }
    }
}
