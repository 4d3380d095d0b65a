/*
 * Reads and writes an Attachment as a JSON object with the keys contenu, identifiant, nom and
 * typeMime, using Jackson's streaming API. parse steps through the object and passes each value to
 * parseField, which sets the matching property and ignores other keys. serialize writes the same
 * four keys, skipping null strings but always writing the identifier. Device-side state such as
 * the URI, the paths, the size and the selection flag is neither read nor written.
 */
package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Attachment$$JsonObjectMapper extends JsonMapper<Attachment> {
    @Override
    public Attachment parse(JsonParser jsonParser) throws IOException {
        Attachment instance = new Attachment();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Non-object input, such as JSON null, is skipped and yields null instead of an empty
            // Attachment.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Drops any unread object or array value, so unknown keys with nested content are
            // skipped without error.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Attachment instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("contenu".equals(fieldName)) {
            instance.setContent(jsonParser.getValueAsString(null));
        } else if ("identifiant".equals(fieldName)) {
            // getValueAsLong returns 0 for a JSON null or a non-numeric value, while a numeric
            // string such as "42" becomes 42.
            instance.setIdentifier(jsonParser.getValueAsLong());
        } else if ("nom".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("typeMime".equals(fieldName)) {
            instance.setMimeType(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Attachment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getContent() != null) {
            jsonGenerator.writeStringField("contenu", object.getContent());
        }
        // The identifier is a primitive and is always written, so an attachment that was never
        // given one goes out as identifiant: 0.
        jsonGenerator.writeNumberField("identifiant", object.getIdentifier());
        if (object.getName() != null) {
            jsonGenerator.writeStringField("nom", object.getName());
        }
        if (object.getMimeType() != null) {
            jsonGenerator.writeStringField("typeMime", object.getMimeType());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
