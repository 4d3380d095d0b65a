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
     * A shared nested mapper, used for every element of the beneficiaries list in both directions.
     */
    private static final JsonMapper<Beneficiary> beneficiaryMapper = LoganSquare.mapperFor(Beneficiary.class);

    @Override
    public ObradexInvoice parse(JsonParser jsonParser) throws IOException {
        ObradexInvoice instance = new ObradexInvoice();
        if (jsonParser.g() == null) {
            jsonParser.W();
        }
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
    public void parseField(ObradexInvoice instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("beneficiaires".equals(fieldName)) {
            // Only an array fills beneficiaries. JSON null or any other value sets it to null
            // instead of an empty list.
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                List<Beneficiary> collection1 = new ArrayList<Beneficiary>();
                while (jsonParser.W() != JsonToken.END_ARRAY) {
                    // Each element is added as returned, with no null check, so the list may hold
                    // nulls.
                    Beneficiary mapped1 = beneficiaryMapper.parse(jsonParser);
                    collection1.add(mapped1);
                }
                instance.setBeneficiaries(collection1);
            } else {
                instance.setBeneficiaries(null);
            }
        } else if ("codeDevise".equals(fieldName)) {
            instance.setCurrencyCode(jsonParser.J(null));
        } else if ("codePays".equals(fieldName)) {
            instance.setCountryCode(jsonParser.J(null));
        } else if ("commentaire".equals(fieldName)) {
            instance.setComment(jsonParser.J(null));
        } else if ("iCD10Code".equals(fieldName)) {
            instance.setIcd10Code(jsonParser.J(null));
        } else if ("iCD10Libelle".equals(fieldName)) {
            instance.setIcd10Label(jsonParser.J(null));
        } else if ("libelleDevise".equals(fieldName)) {
            instance.setCurrencyLabel(jsonParser.J(null));
        } else if ("montant".equals(fieldName)) {
            // The value is narrowed by the float cast. For example, 123456789 is stored as
            // 123456792.
            instance.setAmount((float) jsonParser.s());
        } else if ("numero".equals(fieldName)) {
            instance.setNumber(jsonParser.z());
        }
    }

    @Override
    public void serialize(ObradexInvoice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.I();
        }
        List<Beneficiary> lists = object.getBeneficiaries();
        if (lists != null) {
            jsonGenerator.h("beneficiaires");
            jsonGenerator.E();
            for (Beneficiary element1 : lists) {
                // Null entries are skipped, so a round trip can shorten the list.
                if(element1 != null) {
                    beneficiaryMapper.serialize(element1, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        if (object.getCurrencyCode() != null) {
            jsonGenerator.R("codeDevise", object.getCurrencyCode());
        }
        if (object.getCountryCode() != null) {
            jsonGenerator.R("codePays", object.getCountryCode());
        }
        if (object.getComment() != null) {
            jsonGenerator.R("commentaire", object.getComment());
        }
        if (object.getIcd10Code() != null) {
            jsonGenerator.R("iCD10Code", object.getIcd10Code());
        }
        if (object.getIcd10Label() != null) {
            jsonGenerator.R("iCD10Libelle", object.getIcd10Label());
        }
        if (object.getCurrencyLabel() != null) {
            jsonGenerator.R("libelleDevise", object.getCurrencyLabel());
        }
        // amount and numero are primitives and are always written, so a 0 cannot be told apart
        // from a value that was never sent.
        jsonGenerator.s("montant", object.getAmount());
        jsonGenerator.y("numero", object.getNumber());
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
