/*
 * Converts ObradexDetails to and from JSON with Jackson's streaming parser and generator, acting
 * as the LoganSquare JsonMapper for that class. parse walks one JSON object key by key and hands
 * each value to parseField, which calls the matching setter. Bills and the management unit go to
 * the mappers LoganSquare holds for ObradexBill and ManagementUnit, and the creation date goes to
 * a LocalDateTimeConverter. serialize writes the same keys back in the same alphabetical order and
 * leaves out every null property except the date, which it delegates. The static converter and
 * mappers are shared by every call.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.ManagementUnit;
import d.e.a.a.converters.LocalDateTimeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ObradexDetails$$JsonObjectMapper extends JsonMapper<ObradexDetails> {
    protected static final LocalDateTimeConverter localDateTimeConverter = new LocalDateTimeConverter();
    /**
     * Looked up once when the class loads, then reused by every parse and serialize of the
     * "informationsUG" value.
     */
    private static final JsonMapper<ManagementUnit> managementUnitMapper = LoganSquare.mapperFor(ManagementUnit.class);
    private static final JsonMapper<ObradexBill> billMapper = LoganSquare.mapperFor(ObradexBill.class);

    @Override
    public ObradexDetails parse(JsonParser jsonParser) throws IOException {
        ObradexDetails instance = new ObradexDetails();
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // sitting on the value, as when this mapper is called from another mapper, is left where
        // it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, JSON null included, is skipped and gives null rather than an
        // empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key, then must step to its value before parseField runs, because
        // parseField reads the current token as the value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField left the parser on the start of an object or array it did not consume,
            // as happens for an unknown key, this skips to the matching end so the next nextToken
            // lands on the next key. After scalars and fully parsed values it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ObradexDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("codeDevise".equals(fieldName)) {
            instance.setCodeDevise(jsonParser.getValueAsString(null));
        } else if ("codeStatut".equals(fieldName)) {
            instance.setCodeStatut(jsonParser.getValueAsString(null));
        } else if ("dateCreation".equals(fieldName)) {
            instance.setDateCreation(localDateTimeConverter.parse(jsonParser));
        } else if ("factures".equals(fieldName)) {
            // Only an array is read as a list. JSON null or any other value sets bills to null,
            // while [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ObradexBill> collection1 = new ArrayList<ObradexBill>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // billMapper.parse returns null for a non-object element, so an element such
                    // as null is kept as a null entry in the list.
                    ObradexBill mapped1 = billMapper.parse(jsonParser);
                    collection1.add(mapped1);
                }
                instance.setBills(collection1);
            } else {
                instance.setBills(null);
            }
        } else if ("identifiantDemandeRemboursement".equals(fieldName)) {
            // The explicit check keeps a JSON null as a null Integer, where getValueAsInt alone
            // would give 0. Numeric text such as "42" is parsed to 42.
            instance.setReimbursementRequestId((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsInt() : null);
        } else if ("informationsUG".equals(fieldName)) {
            // A non-object value here, such as null, leaves managementUnit null through the nested
            // mapper's own check.
            instance.setManagementUnit(managementUnitMapper.parse(jsonParser));
        } else if ("libelleStatut".equals(fieldName)) {
            instance.setLibelleStatut(jsonParser.getValueAsString(null));
        } else if ("montantTotal".equals(fieldName)) {
            instance.setTotalAmount(jsonParser.getValueAsString(null));
        } else if ("nomDemande".equals(fieldName)) {
            instance.setRequestName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(ObradexDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCodeDevise() != null) {
            jsonGenerator.writeStringField("codeDevise", object.getCodeDevise());
        }
        if (object.getCodeStatut() != null) {
            jsonGenerator.writeStringField("codeStatut", object.getCodeStatut());
        }
        // Called without a null check, unlike the other properties, so what a null date produces
        // is up to the converter.
        localDateTimeConverter.serialize(object.getDateCreation(), "dateCreation", true, jsonGenerator);
        List<ObradexBill> lists = object.getBills();
        if (lists != null) {
            jsonGenerator.writeFieldName("factures");
            jsonGenerator.writeStartArray();
            for (ObradexBill element1 : lists) {
                // Null entries are dropped on output. A list parsed from an object followed by
                // null has two entries but is written with one.
                if(element1 != null) {
                    billMapper.serialize(element1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getReimbursementRequestId() != null) {
            // The surrounding null check is what allows the Integer to be unboxed here.
            jsonGenerator.writeNumberField("identifiantDemandeRemboursement", object.getReimbursementRequestId());
        }
        if (object.getManagementUnit() != null) {
            jsonGenerator.writeFieldName("informationsUG");
            managementUnitMapper.serialize(object.getManagementUnit(), jsonGenerator, true);
        }
        if (object.getLibelleStatut() != null) {
            jsonGenerator.writeStringField("libelleStatut", object.getLibelleStatut());
        }
        if (object.getTotalAmount() != null) {
            jsonGenerator.writeStringField("montantTotal", object.getTotalAmount());
        }
        if (object.getRequestName() != null) {
            jsonGenerator.writeStringField("nomDemande", object.getRequestName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
