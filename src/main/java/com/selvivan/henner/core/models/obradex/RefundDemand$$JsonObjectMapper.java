/*
 * Reads and writes RefundDemand as a JSON object. parse walks the object's keys and hands each
 * value to parseField, which sets the matching property, passes dates to a LocalDateConverter and
 * passes each element of the factures array to the ObradexBill mapper. serialize writes the
 * properties back with their keys in alphabetical order. Both helpers are static and shared by
 * every call.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import d.e.a.a.converters.LocalDateConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RefundDemand$$JsonObjectMapper extends JsonMapper<RefundDemand> {
    protected static final LocalDateConverter LOCAL_DATE_CONVERTER = new LocalDateConverter();

    /**
     * Looked up once when the class loads, so every parse and serialize reuses the same bill
     * mapper.
     */
    private static final JsonMapper<ObradexBill> OBRADEX_BILL_MAPPER = LoganSquare.mapperFor(ObradexBill.class);

    @Override 
    public RefundDemand parse(JsonParser jsonParser) throws IOException {
        RefundDemand object = new RefundDemand();
        // A fresh parser has no current token yet, so one step reaches the first token. A parser
        // passed in from an enclosing mapper already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as JSON null or an array, is skipped whole and
        // yields null instead of a RefundDemand.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key to its value, so parseField sees the value's first token.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips an object or array value left unread by an unknown key, so the loop resumes at
            // the next key. After a scalar or a parsed array the parser already sits on a scalar
            // or END_ARRAY, and this does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override 
    public void parseField(RefundDemand object, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys not listed here are ignored. Numbers, booleans and strings use Jackson's lenient
        // getters, so a JSON null gives 0, false or null respectively.
        if ("codeStatut".equals(fieldName)) {
            object.setCodeStatut(jsonParser.getValueAsString(null));
        } else if ("dateCreation".equals(fieldName)) {
            object.setDateCreation(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("estEditable".equals(fieldName)) {
            object.setEstEditable(jsonParser.getValueAsBoolean());
        } else if ("estFinalise".equals(fieldName)) {
            object.setEstFinalise(jsonParser.getValueAsBoolean());
        } else if ("estSupprimable".equals(fieldName)) {
            object.setEstSupprimable(jsonParser.getValueAsBoolean());
        } else if ("factures".equals(fieldName)) {
            // Any non-array value, for example null, sets factures to null. An empty array []
            // gives an empty list, not null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ObradexBill> collection1 = new ArrayList<ObradexBill>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(OBRADEX_BILL_MAPPER.parse(jsonParser));
                }
                object.setFactures(collection1);
            } else {
                object.setFactures(null);
            }
        } else if ("identifiant".equals(fieldName)) {
            object.setIdentifiant(jsonParser.getValueAsInt());
        } else if ("identifiantDemandeur".equals(fieldName)) {
            object.setIdentifiantDemandeur(jsonParser.getValueAsInt());
        } else if ("libelleStatut".equals(fieldName)) {
            object.setLibelleStatut(jsonParser.getValueAsString(null));
        } else if ("nomDemande".equals(fieldName)) {
            object.setNomDemande(jsonParser.getValueAsString(null));
        } else if ("pieceJustificativeManquante".equals(fieldName)) {
            object.setPieceJustificativeManquante(jsonParser.getValueAsBoolean());
        }
    }

    @Override 
    public void serialize(RefundDemand object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, the fields are written into an object that the caller
        // has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings are left out rather than written as JSON null.
        if (object.getCodeStatut() != null) {
            jsonGenerator.writeStringField("codeStatut", object.getCodeStatut());
        }
        LOCAL_DATE_CONVERTER.serialize(object.getDateCreation(), "dateCreation", true, jsonGenerator);
        jsonGenerator.writeBooleanField("estEditable", object.isEstEditable());
        jsonGenerator.writeBooleanField("estFinalise", object.isEstFinalise());
        jsonGenerator.writeBooleanField("estSupprimable", object.isEstSupprimable());
        // A null list omits the key entirely. Null elements are dropped, so [bill, null, bill] is
        // written as an array of two.
        List<ObradexBill> lists1 = object.getFactures();
        if (lists1 != null) {
            jsonGenerator.writeFieldName("factures");
            jsonGenerator.writeStartArray();
            for (ObradexBill lists1Item : lists1) {
                if (lists1Item != null) {
                    OBRADEX_BILL_MAPPER.serialize(lists1Item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Primitive fields are always written, so an identifiant that was never set appears as 0.
        jsonGenerator.writeNumberField("identifiant", object.getIdentifiant());
        jsonGenerator.writeNumberField("identifiantDemandeur", object.getIdentifiantDemandeur());
        if (object.getLibelleStatut() != null) {
            jsonGenerator.writeStringField("libelleStatut", object.getLibelleStatut());
        }
        if (object.getNomDemande() != null) {
            jsonGenerator.writeStringField("nomDemande", object.getNomDemande());
        }
        jsonGenerator.writeBooleanField("pieceJustificativeManquante", object.hasPieceJustificativeManquante());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
