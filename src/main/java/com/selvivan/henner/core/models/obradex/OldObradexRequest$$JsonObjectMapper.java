/*
 * Maps OldObradexRequest to and from JSON with the keys codeStatut, dateDebut, dateFin,
 * identifiantBeneficiaire and nomDemande. parse walks the object's keys and calls parseField for
 * each value. The two dates go through one shared StringFromDateTimeConverter, and the three
 * strings are read directly. serialize writes the strings only when they are non-null and always
 * hands both dates to the converter along with their key names.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;

import com.selvivan.henner.core.utils.converters.StringFromDateTimeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.joda.time.LocalDateTime;

public final class OldObradexRequest$$JsonObjectMapper extends JsonMapper<OldObradexRequest> {
    /**
     * One converter instance serves both date fields in both directions.
     */
    protected static final StringFromDateTimeConverter LOCAL_DATE_TIME_CONVERTER = new StringFromDateTimeConverter();

    @Override
    public OldObradexRequest parse(JsonParser jsonParser) throws IOException {
        OldObradexRequest instance = new OldObradexRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OldObradexRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("codeStatut".equals(fieldName)) {
            // getValueAsString(null) keeps JSON null as null and also returns null for an object
            // or array value.
            instance.setStatusCode(jsonParser.getValueAsString(null));
        } else if ("dateDebut".equals(fieldName)) {
            // The converter's result is cast to LocalDateTime. A value of any other type would
            // raise ClassCastException here.
            instance.setStartDate((LocalDateTime) LOCAL_DATE_TIME_CONVERTER.parse(jsonParser));
        } else if ("dateFin".equals(fieldName)) {
            instance.setEndDate((LocalDateTime) LOCAL_DATE_TIME_CONVERTER.parse(jsonParser));
        } else if ("identifiantBeneficiaire".equals(fieldName)) {
            instance.setBeneficiaryId(jsonParser.getValueAsString(null));
        } else if ("nomDemande".equals(fieldName)) {
            instance.setRequestName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(OldObradexRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getStatusCode() != null) {
            jsonGenerator.writeStringField("codeStatut", object.getStatusCode());
        }
        // Unlike the string fields, the dates are passed to the converter even when null, together
        // with their key names. What a null date produces is decided by the converter.
        LOCAL_DATE_TIME_CONVERTER.serialize(object.getStartDate(), "dateDebut", true, jsonGenerator);
        LOCAL_DATE_TIME_CONVERTER.serialize(object.getEndDate(), "dateFin", true, jsonGenerator);
        if (object.getBeneficiaryId() != null) {
            jsonGenerator.writeStringField("identifiantBeneficiaire", object.getBeneficiaryId());
        }
        if (object.getRequestName() != null) {
            jsonGenerator.writeStringField("nomDemande", object.getRequestName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
