/*
 * Converts a PECRequest to and from a JSON object with French keys. Six of them hold strings:
 * civilite, dateHospitalisation, emailTest, message, nom and prenom. The seventh, document, holds
 * a nested object that the AttachedDocument mapper reads and writes. Parsing fills a fresh
 * instance key by key and skips unknown keys, and serializing writes only the fields that are not
 * null.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.AttachedDocument;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PECRequest$$JsonObjectMapper extends JsonMapper<PECRequest> {
    /**
     * Resolved once when the class loads and shared by every call of this mapper.
     */
    private static final JsonMapper<AttachedDocument> ATTACHED_DOCUMENT_MAPPER = LoganSquare.mapperFor(AttachedDocument.class);

    @Override
    public PECRequest parse(JsonParser jsonParser) throws IOException {
        PECRequest instance = new PECRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, JSON null included, yields null rather than an empty request.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // For an array, skipChildren consumes its whole content and leaves the parser on the
            // closing bracket; a scalar or null is left as it is.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested content of unknown keys so the loop stays aligned on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PECRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("civilite".equals(fieldName)) {
            // getValueAsString(null) turns a JSON null, object or array into null and a number or
            // boolean into its text, so "nom": 12 gives lastName "12".
            instance.setCivility(jsonParser.getValueAsString(null));
        } else if ("dateHospitalisation".equals(fieldName)) {
            instance.setHospitalizationDate(jsonParser.getValueAsString(null));
        } else if ("document".equals(fieldName)) {
            instance.setDocument(ATTACHED_DOCUMENT_MAPPER.parse(jsonParser));
        } else if ("emailTest".equals(fieldName)) {
            // A JSON null here leaves emailTest null, so serializing the result again leaves it out.
            instance.setEmailTest(jsonParser.getValueAsString(null));
        } else if ("message".equals(fieldName)) {
            instance.setMessage(jsonParser.getValueAsString(null));
        } else if ("nom".equals(fieldName)) {
            instance.setLastName(jsonParser.getValueAsString(null));
        } else if ("prenom".equals(fieldName)) {
            instance.setFirstName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(PECRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Keys come out in this fixed order, whatever order the setters were called in. For
        // example, if only civility "M" and lastName "A" are set, the output is
        // {"civilite":"M","nom":"A"}.
        if (object.getCivility() != null) {
            jsonGenerator.writeStringField("civilite", object.getCivility());
        }
        if (object.getHospitalizationDate() != null) {
            jsonGenerator.writeStringField("dateHospitalisation", object.getHospitalizationDate());
        }
        if (object.getDocument() != null) {
            jsonGenerator.writeFieldName("document");
            // True lets the document mapper write its own braces after the key name written above.
            ATTACHED_DOCUMENT_MAPPER.serialize(object.getDocument(), jsonGenerator, true);
        }
        if (object.getEmailTest() != null) {
            jsonGenerator.writeStringField("emailTest", object.getEmailTest());
        }
        if (object.getMessage() != null) {
            jsonGenerator.writeStringField("message", object.getMessage());
        }
        if (object.getLastName() != null) {
            jsonGenerator.writeStringField("nom", object.getLastName());
        }
        if (object.getFirstName() != null) {
            jsonGenerator.writeStringField("prenom", object.getFirstName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
