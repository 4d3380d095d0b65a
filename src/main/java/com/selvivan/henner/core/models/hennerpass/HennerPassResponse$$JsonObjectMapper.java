/*
 * Converts a HennerPassResponse to and from JSON with Jackson's streaming parser and generator
 * under LoganSquare, mapping French JSON keys onto the model's setters and getters. parse walks
 * the top-level object key by key and hands each value to parseField. parseField dispatches on the
 * key, passes nested objects and array elements to the shared mappers for Beneficiary, Contract,
 * HennerPassRateBlock and HennerPassContact, and passes the two dates to a LocalDateTimeConverter.
 * serialize writes the same key set, leaving out null references but always writing the boolean.
 * The static mappers and the converter are resolved once for the class and reused by every call.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import d.e.a.a.converters.LocalDateTimeConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

public final class HennerPassResponse$$JsonObjectMapper extends JsonMapper<HennerPassResponse> {
    /**
     * One converter instance is used for both dateEdition and dateExpiration, in parseField and in
     * serialize alike.
     */
    protected static final LocalDateTimeConverter COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER = new LocalDateTimeConverter();
    /**
     * Beneficiary's mapper serves three keys: affilie, ayantDroitDemandeur and each element of
     * ayantsDroit.
     */
    private static final JsonMapper<Beneficiary> COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Beneficiary.class);
    private static final JsonMapper<Contract> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Contract.class);
    private static final JsonMapper<HennerPassRateBlock> COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSRATEBLOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(HennerPassRateBlock.class);
    /**
     * HennerPassContact's mapper reads both the single contactHenner object and each element of
     * the contactsReseaux array.
     */
    private static final JsonMapper<HennerPassContact> COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSCONTACT__JSONOBJECTMAPPER = LoganSquare.mapperFor(HennerPassContact.class);

    @Override
    public HennerPassResponse parse(JsonParser jsonParser) throws IOException {
        // The instance is created before the token check, but for non-object input it is dropped
        // and null is returned instead.
        HennerPassResponse instance = new HennerPassResponse();
        // A fresh parser has no current token yet, so it is advanced once; a parser already placed
        // on a value by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as a JSON null in a nested slot, is skipped whole and becomes
        // null; for example affilie: null leads parseField to call setInsured(null).
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, and the loop stops on this object's END_OBJECT,
        // leaving the parser there for the caller.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key onto its value, so parseField always starts on the value's first
            // token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the rest of any object or array value that parseField left unread, which is
            // how unknown keys are ignored; after a fully consumed value the parser sits on an end
            // token or a scalar, and this call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HennerPassResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly and case-sensitively; an unmatched key falls through every
        // branch and leaves the instance unchanged.
        if ("affilie".equals(fieldName)) {
            instance.setInsured(COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("ayantDroitDemandeur".equals(fieldName)) {
            instance.setClaimant(COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("ayantsDroit".equals(fieldName)) {
            // Only a JSON array builds a list: an empty array gives an empty list rather than
            // null, while null or any other value sets the list to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Beneficiary> arrayList = new ArrayList<>();
                // Each nextToken lands on an element's first token; a null element makes the
                // mapper return null, so [null, {...}] yields a two-entry list whose first entry
                // is null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setBeneficiaries(arrayList);
            } else {
                instance.setBeneficiaries(null);
            }
        } else if ("blocsGroupesTaux".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<HennerPassRateBlock> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSRATEBLOCK__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setRateBlocks(arrayList);
            } else {
                instance.setRateBlocks(null);
            }
        } else if ("contactHenner".equals(fieldName)) {
            instance.setContact(COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSCONTACT__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("contactsReseaux".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<HennerPassContact> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSCONTACT__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setNetworkContacts(arrayList);
            } else {
                instance.setNetworkContacts(null);
            }
        } else if ("contrat".equals(fieldName)) {
            instance.setContract(COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("dateEdition".equals(fieldName)) {
            // The shared converter reads the current value token, and its result is cast to
            // LocalDateTime.
            instance.setEditionDate((LocalDateTime) COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
        } else if ("dateExpiration".equals(fieldName)) {
            instance.setExpirationDate((LocalDateTime) COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
        } else if ("garantieOcde".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, an object or an array, and the
            // text of other scalars, so the number 12 arrives as "12".
            instance.setOcdeGuarantee(jsonParser.getValueAsString(null));
        } else if ("indicateurGarantieOcde".equals(fieldName)) {
            // getValueAsBoolean returns false for null or for values it can't read as a boolean; a
            // key absent from the input leaves the field at its default of false.
            instance.setOcdeGuaranteeIndicator(jsonParser.getValueAsBoolean());
        } else if ("informationSiteWeb".equals(fieldName)) {
            instance.setWebsiteInfo(jsonParser.getValueAsString(null));
        } else if ("informationsPaysNonCouverts".equals(fieldName)) {
            // The informationsPaysNonCouverts text is stored through setExpirationInfo and written
            // back from getExpirationInfo under the same key.
            instance.setExpirationInfo(jsonParser.getValueAsString(null));
        } else if ("mentionsLegales".equals(fieldName)) {
            instance.setLegalNotices(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(HennerPassResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, so a caller that has already
        // opened an object can add these keys into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null references are left out rather than written as JSON null, so after a round trip an
        // absent key and a null value look the same.
        if (object.getInsured() != null) {
            jsonGenerator.writeFieldName("affilie");
            COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.serialize(object.getInsured(), jsonGenerator, true);
        }
        if (object.getClaimant() != null) {
            jsonGenerator.writeFieldName("ayantDroitDemandeur");
            COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.serialize(object.getClaimant(), jsonGenerator, true);
        }
        List<Beneficiary> collection2 = object.getBeneficiaries();
        if (collection2 != null) {
            jsonGenerator.writeFieldName("ayantsDroit");
            jsonGenerator.writeStartArray();
            // Null elements are dropped on write, so a list [null, b] comes back from parse as
            // [b].
            for (Beneficiary beneficiary : collection2) {
                if (beneficiary != null) {
                    // Nested values are always written with their own braces (true), because each
                    // one sits in an array slot or right after a field name.
                    COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.serialize(beneficiary, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<HennerPassRateBlock> collection3 = object.getRateBlocks();
        if (collection3 != null) {
            jsonGenerator.writeFieldName("blocsGroupesTaux");
            jsonGenerator.writeStartArray();
            for (HennerPassRateBlock rateBlock : collection3) {
                if (rateBlock != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSRATEBLOCK__JSONOBJECTMAPPER.serialize(rateBlock, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getContact() != null) {
            jsonGenerator.writeFieldName("contactHenner");
            COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSCONTACT__JSONOBJECTMAPPER.serialize(object.getContact(), jsonGenerator, true);
        }
        List<HennerPassContact> collection4 = object.getNetworkContacts();
        if (collection4 != null) {
            jsonGenerator.writeFieldName("contactsReseaux");
            jsonGenerator.writeStartArray();
            for (HennerPassContact networkContact : collection4) {
                if (networkContact != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSCONTACT__JSONOBJECTMAPPER.serialize(networkContact, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getContract() != null) {
            jsonGenerator.writeFieldName("contrat");
            COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.serialize(object.getContract(), jsonGenerator, true);
        }
        // Unlike the other references, the dates are not null-checked here: the converter receives
        // the value, the key and true, and writes the pair itself.
        COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getEditionDate(), "dateEdition", true, jsonGenerator);
        COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getExpirationDate(), "dateExpiration", true, jsonGenerator);
        if (object.getOcdeGuarantee() != null) {
            jsonGenerator.writeStringField("garantieOcde", object.getOcdeGuarantee());
        }
        // The boolean is always written, so false appears explicitly even when the input never had
        // the key.
        jsonGenerator.writeBooleanField("indicateurGarantieOcde", object.isOcdeGuaranteeIndicator());
        if (object.getWebsiteInfo() != null) {
            jsonGenerator.writeStringField("informationSiteWeb", object.getWebsiteInfo());
        }
        if (object.getExpirationInfo() != null) {
            jsonGenerator.writeStringField("informationsPaysNonCouverts", object.getExpirationInfo());
        }
        if (object.getLegalNotices() != null) {
            jsonGenerator.writeStringField("mentionsLegales", object.getLegalNotices());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
