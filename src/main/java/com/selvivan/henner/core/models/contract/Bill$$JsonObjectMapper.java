/*
 * Converts between Bill objects and JSON objects for LoganSquare, using Jackson's streaming parser
 * and generator. parse walks one JSON object key by key and hands each key to parseField, which
 * calls the matching Bill setter; serialize writes the same keys back from the getters. Both date
 * keys go through one LocalDateConverter held in a static field. Contract's mapper gets a Bill
 * mapper through LoganSquare.mapperFor to read and write each entry of its "factures" array.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import d.e.a.a.converters.LocalDateConverter;

import java.io.IOException;

public final class Bill$$JsonObjectMapper extends JsonMapper<Bill> {

    /**
     * One converter instance serves parseField and serialize for both "dateDebut" and "dateFin";
     * being static, it is shared by every call on this mapper.
     */
    protected static final LocalDateConverter COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATECONVERTER = new LocalDateConverter();

    /**
     * Returns null, not an empty Bill, when the current value is not a JSON object. Otherwise it
     * returns a Bill holding whatever recognised keys were present.
     */
    @Override
    public Bill parse(JsonParser jsonParser) throws IOException {
        // Created before the token check; it is dropped when the input turns out not to be an
        // object.
        Bill instance = new Bill();
        // A parser that has not started has no current token, so it is moved onto the first one.
        // When an array loop calls this, the parser already sits on START_OBJECT and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other value, such as a JSON null or a number where an object was expected, yields
        // null. skipChildren consumes a whole array value, so the caller resumes after it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token and moves to its value before dispatching, so
        // parseField always sees the value token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField left unread, such as an unknown key
            // holding an object, so the next nextToken lands on the following key; for scalar
            // values it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Keys that match no branch are ignored, and their values are left for the skipChildren call
     * in parse.
     */
    @Override
    public void parseField(Bill instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("codeDevise".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or a non-scalar value, and gives
            // text for other scalars.
            instance.setCurrencyCode(jsonParser.getValueAsString(null));
        } else if ("commentaire".equals(fieldName)) {
            instance.setComment(jsonParser.getValueAsString(null));
        } else if ("dateDebut".equals(fieldName)) {
            instance.setStartDate(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATECONVERTER.parse(jsonParser));
        } else if ("dateFin".equals(fieldName)) {
            instance.setEndDate(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATECONVERTER.parse(jsonParser));
        } else if ("estConsultable".equals(fieldName)) {
            // A JSON null or a value that cannot be read as a boolean sets false.
            instance.setConsultable(jsonParser.getValueAsBoolean());
        } else if ("identifiant".equals(fieldName)) {
            // A JSON null or an unconvertible value sets 0; a numeric string such as "42" sets 42.
            instance.setIdentifier(jsonParser.getValueAsInt());
        } else if ("montantAppel".equals(fieldName)) {
            // Read as a double, then narrowed to float, so digits beyond float precision are lost:
            // 1234567.89 is stored as 1234567.875.
            instance.setCallAmount((float) jsonParser.getValueAsDouble());
        } else if ("montantRestantDu".equals(fieldName)) {
            instance.setRemainingAmount((float) jsonParser.getValueAsDouble());
        }
    }

    /**
     * Passing writeStartAndEnd as false writes only the fields, so a caller can add them to an
     * object it opened itself.
     */
    @Override
    public void serialize(Bill object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null string leaves its key out instead of writing JSON null. Reading the output back
        // leaves that field null, so null survives the round trip.
        if (object.getCurrencyCode() != null) {
            jsonGenerator.writeStringField("codeDevise", object.getCurrencyCode());
        }
        if (object.getComment() != null) {
            jsonGenerator.writeStringField("commentaire", object.getComment());
        }
        // Dates go to the converter with their key whether or not they are null, so whether a null
        // date writes a key depends on the converter.
        COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATECONVERTER.serialize(object.getStartDate(), "dateDebut", true, jsonGenerator);
        COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATECONVERTER.serialize(object.getEndDate(), "dateFin", true, jsonGenerator);
        // Primitive fields are always written, so a Bill that was never filled still emits false
        // and zeros.
        jsonGenerator.writeBooleanField("estConsultable", object.isConsultable());
        jsonGenerator.writeNumberField("identifiant", object.getIdentifier());
        jsonGenerator.writeNumberField("montantAppel", object.getCallAmount());
        jsonGenerator.writeNumberField("montantRestantDu", object.getRemainingAmount());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
