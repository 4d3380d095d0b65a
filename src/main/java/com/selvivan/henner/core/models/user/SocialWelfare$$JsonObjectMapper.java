/*
 * Translates SocialWelfare to and from JSON with French key names, using Jackson's streaming API.
 * parse advances to the opening brace, then feeds each key and its value token to parseField.
 * parseField maps ten keys, such as codeStatut, nni and organismeAffiliation, to string setters.
 * serialize emits the same ten keys in alphabetical key order and leaves out any whose value is
 * null. Optional braces let the output be nested inside another object.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SocialWelfare$$JsonObjectMapper extends JsonMapper<SocialWelfare> {

    @Override
    public SocialWelfare parse(JsonParser jp) throws IOException {
        SocialWelfare object = new SocialWelfare();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Anything but an object, for example [] or "x", returns null, so callers must handle a
        // null result.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // The loop condition consumes each FIELD_NAME token. After the next nextToken the parser
        // sits on the value, which is what parseField reads.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(object, fieldName, jp);
            jp.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(SocialWelfare object, String fieldName, JsonParser jp) throws IOException {
        // Every value is read with getValueAsString(null). A number such as 12 becomes "12", a
        // JSON null becomes null, and an object or array value becomes null and is then skipped by
        // the caller.
        if ("codeEtatTeletransmission".equals(fieldName)) {
            object.setTransmissionStateCode(jp.getValueAsString(null));
        } else if ("codeMotifRefusTeletransmission".equals(fieldName)) {
            object.setRefusalReasonCode(jp.getValueAsString(null));
        } else if ("codeStatut".equals(fieldName)) {
            object.setStatusCode(jp.getValueAsString(null));
        } else if ("codeTypeDernierMouvementTeletransmission".equals(fieldName)) {
            object.setLastMovementTypeCode(jp.getValueAsString(null));
        } else if ("libelleEtatTeletransmission".equals(fieldName)) {
            object.setTransmissionStateLabel(jp.getValueAsString(null));
        } else if ("libelleMotifRefusTeletransmission".equals(fieldName)) {
            object.setRefusalReasonLabel(jp.getValueAsString(null));
        } else if ("libelleStatut".equals(fieldName)) {
            object.setStatusLabel(jp.getValueAsString(null));
        } else if ("libelleTypeDernierMouvementTeletransmission".equals(fieldName)) {
            object.setLastMovementTypeLabel(jp.getValueAsString(null));
        } else if ("nni".equals(fieldName)) {
            object.setNni(jp.getValueAsString(null));
        } else if ("organismeAffiliation".equals(fieldName)) {
            // Keys not listed here are ignored without error.
            object.setAffiliationBody(jp.getValueAsString(null));
        }
    }

    @Override
    public void serialize(SocialWelfare object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        // Null fields are left out. A key that was absent and a key that was null therefore both
        // re-serialize as absent, and the two cases cannot be told apart after a round trip.
        if (object.getTransmissionStateCode() != null) {
            jgen.writeStringField("codeEtatTeletransmission", object.getTransmissionStateCode());
        }
        if (object.getRefusalReasonCode() != null) {
            jgen.writeStringField("codeMotifRefusTeletransmission", object.getRefusalReasonCode());
        }
        if (object.getStatusCode() != null) {
            jgen.writeStringField("codeStatut", object.getStatusCode());
        }
        if (object.getLastMovementTypeCode() != null) {
            jgen.writeStringField("codeTypeDernierMouvementTeletransmission", object.getLastMovementTypeCode());
        }
        if (object.getTransmissionStateLabel() != null) {
            jgen.writeStringField("libelleEtatTeletransmission", object.getTransmissionStateLabel());
        }
        if (object.getRefusalReasonLabel() != null) {
            jgen.writeStringField("libelleMotifRefusTeletransmission", object.getRefusalReasonLabel());
        }
        if (object.getStatusLabel() != null) {
            jgen.writeStringField("libelleStatut", object.getStatusLabel());
        }
        if (object.getLastMovementTypeLabel() != null) {
            jgen.writeStringField("libelleTypeDernierMouvementTeletransmission", object.getLastMovementTypeLabel());
        }
        if (object.getNni() != null) {
            jgen.writeStringField("nni", object.getNni());
        }
        if (object.getAffiliationBody() != null) {
            jgen.writeStringField("organismeAffiliation", object.getAffiliationBody());
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
