/*
 * Maps ObradexInvoice to and from a JSON object. parse reads the keys one at a time and parseField
 * sets the matching property, passing each element of the "beneficiaires" array to the Beneficiary
 * mapper that LoganSquare supplies. serialize writes the same keys back in the same order. Strings
 * and the list are written only when they are not null, while the amount and number are primitives
 * and are written every time.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.Beneficiary;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ObradexInvoice$$JsonObjectMapper extends JsonMapper<ObradexInvoice> {
    /**
     * Fetched from LoganSquare once when the class loads, then reused for every beneficiary
     * element in both directions.
     */
    private static final JsonMapper<Beneficiary> beneficiaryMapper = LoganSquare.mapperFor(Beneficiary.class);

    @Override
    public ObradexInvoice parse(JsonParser jsonParser) throws IOException {
        ObradexInvoice instance = new ObradexInvoice();
        // Advances a parser that has not read anything yet, so the mapper works both on a fresh
        // parser and on one already at a value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any non-object value is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the rest of any object or array value that parseField left unread, for example
            // under an unknown key, so the loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ObradexInvoice instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("beneficiaires".equals(fieldName)) {
            // Anything other than an array, JSON null included, sets beneficiaries to null. An
            // empty array gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Beneficiary> collection1 = new ArrayList<Beneficiary>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements that are not objects come back from the Beneficiary mapper as null
                    // and are still added.
                    Beneficiary mapped1 = beneficiaryMapper.parse(jsonParser);
                    collection1.add(mapped1);
                }
                instance.setBeneficiaries(collection1);
            } else {
                instance.setBeneficiaries(null);
            }
        } else if ("codeDevise".equals(fieldName)) {
            instance.setCurrencyCode(jsonParser.getValueAsString(null));
        } else if ("codePays".equals(fieldName)) {
            instance.setCountryCode(jsonParser.getValueAsString(null));
        } else if ("commentaire".equals(fieldName)) {
            instance.setComment(jsonParser.getValueAsString(null));
        } else if ("iCD10Code".equals(fieldName)) {
            instance.setIcd10Code(jsonParser.getValueAsString(null));
        } else if ("iCD10Libelle".equals(fieldName)) {
            instance.setIcd10Label(jsonParser.getValueAsString(null));
        } else if ("libelleDevise".equals(fieldName)) {
            instance.setCurrencyLabel(jsonParser.getValueAsString(null));
        } else if ("montant".equals(fieldName)) {
            // The value is read as a double and narrowed to float, so it is rounded to the nearest
            // float. JSON null or non-numeric text gives 0.0.
            instance.setAmount((float) jsonParser.getValueAsDouble());
        } else if ("numero".equals(fieldName)) {
            // getValueAsInt parses numeric text such as "12" to 12, and gives 0 for JSON null or
            // text that is not a number.
            instance.setNumber(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(ObradexInvoice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Beneficiary> lists = object.getBeneficiaries();
        if (lists != null) {
            jsonGenerator.writeFieldName("beneficiaires");
            jsonGenerator.writeStartArray();
            for (Beneficiary element1 : lists) {
                // Null entries are left out of the written array, including those created for
                // non-object array elements.
                if(element1 != null) {
                    beneficiaryMapper.serialize(element1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getCurrencyCode() != null) {
            jsonGenerator.writeStringField("codeDevise", object.getCurrencyCode());
        }
        if (object.getCountryCode() != null) {
            jsonGenerator.writeStringField("codePays", object.getCountryCode());
        }
        if (object.getComment() != null) {
            jsonGenerator.writeStringField("commentaire", object.getComment());
        }
        if (object.getIcd10Code() != null) {
            jsonGenerator.writeStringField("iCD10Code", object.getIcd10Code());
        }
        if (object.getIcd10Label() != null) {
            jsonGenerator.writeStringField("iCD10Libelle", object.getIcd10Label());
        }
        if (object.getCurrencyLabel() != null) {
            jsonGenerator.writeStringField("libelleDevise", object.getCurrencyLabel());
        }
        // Always written, so an invoice parsed without "montant" is written back with 0.0.
        jsonGenerator.writeNumberField("montant", object.getAmount());
        jsonGenerator.writeNumberField("numero", object.getNumber());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
