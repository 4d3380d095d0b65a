/*
 * Reads and writes CreateObradexRequest as a JSON object. parse steps through the keys and hands
 * each value to parseField. parseField sets scalars directly, passes dateCreation to a
 * LocalDateConverter, and builds the factures, justificatifs and reponses lists element by element
 * with the invoice, attachment and answer mappers. serialize writes the same keys back in
 * alphabetical order. All four helpers are static and shared by every call.
 */
package com.selvivan.henner.core.models.obradex.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.obradex.ObradexAnswer;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.messaging.Attachment;

import d.e.a.a.converters.LocalDateConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written JSON mapping for CreateObradexRequest; keys missing from the input leave the Java
 * defaults 0, false and null.
 */
public final class CreateObradexRequest$$JsonObjectMapper extends JsonMapper<CreateObradexRequest> {
    protected static final LocalDateConverter LOCAL_DATE_CONVERTER = new LocalDateConverter();

    /**
     * The element mappers are resolved once at class load and reused for every list element.
     */
    private static final JsonMapper<ObradexInvoice> OBRADEX_INVOICE_MAPPER = LoganSquare.mapperFor(ObradexInvoice.class);
    private static final JsonMapper<ObradexAnswer> OBRADEX_ANSWER_MAPPER = LoganSquare.mapperFor(ObradexAnswer.class);
    private static final JsonMapper<Attachment> ATTACHMENT_MAPPER = LoganSquare.mapperFor(Attachment.class);

    @Override 
    public CreateObradexRequest parse(JsonParser jsonParser) throws IOException {
        CreateObradexRequest object = new CreateObradexRequest();
        // Moves a fresh parser onto its first token. When this is called for a nested value, the
        // parser already sits on it.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, e.g. null or an array, is skipped whole and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key name to the value's first token before parseField runs.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Jumps over an object or array left unread by an unknown key. After parsed values
            // this does nothing, because the parser sits on a scalar or END_ARRAY.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override 
    public void parseField(CreateObradexRequest object, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys fall through untouched. The two ints and indicateurEnregistrerBrouillon use
        // lenient getters, so JSON null or text that cannot be converted gives 0 or false.
        if ("dateCreation".equals(fieldName)) {
            object.setDateCreation(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("factures".equals(fieldName)) {
            // All three list keys follow one rule: an array becomes an ArrayList, even when empty,
            // and any other value such as null sets the list to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ObradexInvoice> collection1 = new ArrayList<ObradexInvoice>();
                // Each element is parsed with the parser on its first token, and the element
                // mapper's result is added as returned, including a null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(OBRADEX_INVOICE_MAPPER.parse(jsonParser));
                }
                object.setFactures(collection1);
            } else {
                object.setFactures(null);
            }
        } else if ("identifiant".equals(fieldName)) {
            object.setIdentifiant(jsonParser.getValueAsInt());
        } else if ("identifiantDemandeur".equals(fieldName)) {
            object.setIdentifiantDemandeur(jsonParser.getValueAsInt());
        } else if ("indicateurEnregistrerBrouillon".equals(fieldName)) {
            object.setIndicateurEnregistrerBrouillon(jsonParser.getValueAsBoolean());
        } else if ("justificatifs".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Attachment> collection2 = new ArrayList<Attachment>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection2.add(ATTACHMENT_MAPPER.parse(jsonParser));
                }
                object.setJustificatifs(collection2);
            } else {
                object.setJustificatifs(null);
            }
        } else if ("nomDemande".equals(fieldName)) {
            object.setNomDemande(jsonParser.getValueAsString(null));
        } else if ("reponses".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ObradexAnswer> collection3 = new ArrayList<ObradexAnswer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection3.add(OBRADEX_ANSWER_MAPPER.parse(jsonParser));
                }
                object.setReponses(collection3);
            } else {
                object.setReponses(null);
            }
        }
    }

    @Override 
    public void serialize(CreateObradexRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false writes only the fields, for callers that open and close the object
        // themselves.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Called even when the date is null, so the converter handles that case.
        LOCAL_DATE_CONVERTER.serialize(object.getDateCreation(), "dateCreation", true, jsonGenerator);
        List<ObradexInvoice> lists1 = object.getFactures();
        // A null list omits its key. Null elements are skipped, so a list of three with one null
        // writes an array of two.
        if (lists1 != null) {
            jsonGenerator.writeFieldName("factures");
            jsonGenerator.writeStartArray();
            for (ObradexInvoice lists1Item : lists1) {
                if (lists1Item != null) {
                    OBRADEX_INVOICE_MAPPER.serialize(lists1Item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Primitives are always written, so an unset request still sends identifiant 0 and
        // indicateurEnregistrerBrouillon false.
        jsonGenerator.writeNumberField("identifiant", object.getIdentifiant());
        jsonGenerator.writeNumberField("identifiantDemandeur", object.getIdentifiantDemandeur());
        jsonGenerator.writeBooleanField("indicateurEnregistrerBrouillon", object.isIndicateurEnregistrerBrouillon());
        List<Attachment> lists2 = object.getJustificatifs();
        if (lists2 != null) {
            jsonGenerator.writeFieldName("justificatifs");
            jsonGenerator.writeStartArray();
            for (Attachment lists2Item : lists2) {
                if (lists2Item != null) {
                    ATTACHMENT_MAPPER.serialize(lists2Item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // A null nomDemande is left out instead of being written as JSON null.
        if (object.getNomDemande() != null) {
            jsonGenerator.writeStringField("nomDemande", object.getNomDemande());
        }
        List<ObradexAnswer> lists3 = object.getReponses();
        if (lists3 != null) {
            jsonGenerator.writeFieldName("reponses");
            jsonGenerator.writeStartArray();
            for (ObradexAnswer lists3Item : lists3) {
                if (lists3Item != null) {
                    OBRADEX_ANSWER_MAPPER.serialize(lists3Item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
