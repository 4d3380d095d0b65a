/*
 * Converts between Contract objects and JSON for LoganSquare through Jackson's streaming API.
 * parse loops over the object's keys and passes each one to parseField. parseField sets scalar
 * fields directly, hands the nested objects "groupeCommercial", "offreCommerciale" and
 * "uniteGestion" to their own mappers, and builds an ArrayList for each of the three array keys by
 * calling the element mapper once per entry. serialize writes the keys in the same alphabetical
 * order, writing arrays and nested objects only when non-null and skipping null list elements. The
 * six nested mappers are looked up from LoganSquare once and kept in static fields.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Contract$$JsonObjectMapper extends JsonMapper<Contract> {

    /**
     * Looked up once, when this class is initialised, and reused by every parse and serialize call
     * rather than looked up per field.
     */
    private static final JsonMapper<CommercialOffer> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_COMMERCIALOFFER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommercialOffer.class);
    private static final JsonMapper<CommercialGroup> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_COMMERCIALGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommercialGroup.class);
    private static final JsonMapper<Beneficiary> COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Beneficiary.class);
    private static final JsonMapper<DocumentGroup> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_DOCUMENTGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(DocumentGroup.class);
    private static final JsonMapper<ManagementUnit> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_MANAGEMENTUNIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ManagementUnit.class);
    private static final JsonMapper<Bill> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_BILL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Bill.class);

    /**
     * Gives null when the current value is not a JSON object, such as a null entry inside an
     * array. Otherwise it returns a Contract filled from the recognised keys.
     */
    @Override
    public Contract parse(JsonParser jsonParser) throws IOException {
        Contract instance = new Contract();
        // A parser that has not started is advanced to its first token. Inside an array loop the
        // parser is already on START_OBJECT, so it is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value yields null, and skipChildren consumes it if it is an array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key name, then advances to its value so that parseField always starts
        // on the value token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Jumps past any array or object that parseField did not read, such as an unknown
            // key's nested value, so the loop stays aligned on key names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Each branch matches one JSON key. Unknown keys do nothing here and are skipped by parse.
     */
    @Override
    public void parseField(Contract instance, String fieldName, JsonParser jsonParser) throws IOException {
        // For each array key, a JSON array becomes a new ArrayList filled in order. Any other
        // token, including JSON null, sets the field to null instead of keeping an earlier list.
        if ("ayantsDroit".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Beneficiary> beneficiaries = new ArrayList<Beneficiary>();
                // nextToken puts the parser on an element's first token. The Beneficiary mapper
                // then reads up to that element's END_OBJECT, so the next nextToken reaches the
                // following element or END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Beneficiary beneficiary = COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser);
                    // A null or non-object element parses to null and is still added, so the list
                    // has as many entries as the JSON array: [{...}, null] gives a list of two
                    // with a null second entry.
                    beneficiaries.add(beneficiary);
                }
                instance.setBeneficiaries(beneficiaries);
            } else {
                instance.setBeneficiaries(null);
            }
        } else if ("estCollectif".equals(fieldName)) {
            instance.setCollective(jsonParser.getValueAsBoolean());
        } else if ("estEditionCertificatAffiliationAutorisee".equals(fieldName)) {
            instance.setCertificateEditionAllowed(jsonParser.getValueAsBoolean());
        } else if ("factures".equals(fieldName)) {
            // Builds the bill list the same way as the beneficiary list, with one Bill mapper call
            // per element.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Bill> bills = new ArrayList<Bill>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Bill bill = COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_BILL__JSONOBJECTMAPPER.parse(jsonParser);
                    bills.add(bill);
                }
                instance.setBills(bills);
            } else {
                instance.setBills(null);
            }
        } else if ("groupeCommercial".equals(fieldName)) {
            // A non-object value such as JSON null makes the nested mapper return null, which
            // clears the field.
            instance.setCommercialGroup(COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_COMMERCIALGROUP__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("groupesDocuments".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DocumentGroup> documentGroups = new ArrayList<DocumentGroup>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    DocumentGroup documentGroup = COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_DOCUMENTGROUP__JSONOBJECTMAPPER.parse(jsonParser);
                    documentGroups.add(documentGroup);
                }
                instance.setDocumentGroups(documentGroups);
            } else {
                instance.setDocumentGroups(null);
            }
        } else if ("identifiantAffiliation".equals(fieldName)) {
            // A JSON null or an unconvertible value sets 0.
            instance.setAffiliationId(jsonParser.getValueAsInt());
        } else if ("identifiantExterne".equals(fieldName)) {
            instance.setExternalId(jsonParser.getValueAsString(null));
        } else if ("libelle".equals(fieldName)) {
            instance.setLabel(jsonParser.getValueAsString(null));
        } else if ("numeroDansIdentifiantExterne".equals(fieldName)) {
            // Read as a long to match the field; a null or an unconvertible value sets 0.
            instance.setExternalNumber(jsonParser.getValueAsLong());
        } else if ("offreCommerciale".equals(fieldName)) {
            instance.setCommercialOffer(COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_COMMERCIALOFFER__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("trigramme".equals(fieldName)) {
            instance.setTrigram(jsonParser.getValueAsString(null));
        } else if ("uniteGestion".equals(fieldName)) {
            instance.setManagementUnit(COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_MANAGEMENTUNIT__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, inside an object the caller has
     * already opened.
     */
    @Override
    public void serialize(Contract object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<Beneficiary> beneficiaries = object.getBeneficiaries();
        if (beneficiaries != null) {
            // The key and the array are written only for a non-null list; an empty list still
            // produces "ayantsDroit": [].
            jsonGenerator.writeFieldName("ayantsDroit");
            jsonGenerator.writeStartArray();
            // Null entries are skipped, so a list [a, null, b] is written as two elements and
            // reads back as a list of two.
            for (Beneficiary beneficiary : beneficiaries) {
                if (beneficiary != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.serialize(beneficiary, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // Booleans and numbers are always written, even when never set, as false or 0.
        jsonGenerator.writeBooleanField("estCollectif", object.isCollective());
        jsonGenerator.writeBooleanField("estEditionCertificatAffiliationAutorisee", object.isCertificateEditionAllowed());
        List<Bill> bills = object.getBills();
        if (bills != null) {
            jsonGenerator.writeFieldName("factures");
            jsonGenerator.writeStartArray();
            for (Bill bill : bills) {
                if (bill != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_BILL__JSONOBJECTMAPPER.serialize(bill, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // A nested object is written only when present. A null leaves its key out, and reading the
        // output back leaves that field null.
        if (object.getCommercialGroup() != null) {
            jsonGenerator.writeFieldName("groupeCommercial");
            COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_COMMERCIALGROUP__JSONOBJECTMAPPER.serialize(object.getCommercialGroup(), jsonGenerator, true);
        }

        List<DocumentGroup> documentGroups = object.getDocumentGroups();
        if (documentGroups != null) {
            jsonGenerator.writeFieldName("groupesDocuments");
            jsonGenerator.writeStartArray();
            for (DocumentGroup documentGroup : documentGroups) {
                if (documentGroup != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_DOCUMENTGROUP__JSONOBJECTMAPPER.serialize(documentGroup, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // The int and long identifiers are written unconditionally, so 0 appears when they were
        // never set.
        jsonGenerator.writeNumberField("identifiantAffiliation", object.getAffiliationId());
        if (object.getExternalId() != null) {
            jsonGenerator.writeStringField("identifiantExterne", object.getExternalId());
        }
        if (object.getLabel() != null) {
            jsonGenerator.writeStringField("libelle", object.getLabel());
        }
        jsonGenerator.writeNumberField("numeroDansIdentifiantExterne", object.getExternalNumber());
        // Each nested mapper writes its own braces because true is passed for writeStartAndEnd;
        // this call writes only the key before it.
        if (object.getCommercialOffer() != null) {
            jsonGenerator.writeFieldName("offreCommerciale");
            COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_COMMERCIALOFFER__JSONOBJECTMAPPER.serialize(object.getCommercialOffer(), jsonGenerator, true);
        }
        if (object.getTrigram() != null) {
            jsonGenerator.writeStringField("trigramme", object.getTrigram());
        }

        if (object.getManagementUnit() != null) {
            jsonGenerator.writeFieldName("uniteGestion");
            COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_MANAGEMENTUNIT__JSONOBJECTMAPPER.serialize(object.getManagementUnit(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
