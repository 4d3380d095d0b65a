/*
 * Converts between Document objects and JSON for LoganSquare with Jackson's streaming API. parse
 * walks one object's keys and hands each to parseField, which stores every recognised value as a
 * string except the integer "identifiant". serialize writes the string fields only when non-null
 * and always writes the identifier. The JSON key names used by this code are the ones matched in
 * parseField.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Document$$JsonObjectMapper extends JsonMapper<Document> {

    /**
     * Gives null when the current value is not a JSON object; otherwise it returns a Document with
     * the recognised keys set.
     */
    @Override
    public Document parse(JsonParser jsonParser) throws IOException {
        Document instance = new Document();
        // Moves an unstarted parser onto its first token; a parser already on START_OBJECT, as
        // inside an array loop, is left in place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Stops at the object's END_OBJECT; each pass moves from the key name to its value before
        // parseField runs.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips unread nested values, so an unknown key holding an object or array does not
            // break the key loop.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Unmatched keys are ignored here and skipped by parse.
     */
    @Override
    public void parseField(Document instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("extension".equals(fieldName)) {
            instance.setExtension(jsonParser.getValueAsString(null));
        } else if ("fluxBase64".equals(fieldName)) {
            instance.setFluxBase64(jsonParser.getValueAsString(null));
        } else if ("identifiant".equals(fieldName)) {
            // A JSON null or an unconvertible value gives 0.
            instance.setIdentifier(jsonParser.getValueAsInt());
        } else if ("identifiantType".equals(fieldName)) {
            instance.setIdentifierType(jsonParser.getValueAsString(null));
        } else if ("nomFichier".equals(fieldName)) {
            instance.setFileName(jsonParser.getValueAsString(null));
        } else if ("taille".equals(fieldName)) {
            // "taille" is kept as text, so a numeric JSON value such as 1024 is stored as the
            // string "1024".
            instance.setSize(jsonParser.getValueAsString(null));
        } else if ("titre".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller has opened.
     */
    @Override
    public void serialize(Document object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getExtension() != null) {
            jsonGenerator.writeStringField("extension", object.getExtension());
        }
        if (object.getFluxBase64() != null) {
            jsonGenerator.writeStringField("fluxBase64", object.getFluxBase64());
        }
        // Always written, as 0 when never set.
        jsonGenerator.writeNumberField("identifiant", object.getIdentifier());
        if (object.getIdentifierType() != null) {
            jsonGenerator.writeStringField("identifiantType", object.getIdentifierType());
        }
        if (object.getFileName() != null) {
            jsonGenerator.writeStringField("nomFichier", object.getFileName());
        }
        if (object.getSize() != null) {
            // Size is written as a JSON string, so a value that arrived as the number 1024 goes
            // back out as "1024".
            jsonGenerator.writeStringField("taille", object.getSize());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("titre", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
