/*
 * Maps User to and from JSON with French keys for the identifier, password, birth date, email,
 * names and password transmission mode. parse reads one object and hands each key to parseField.
 * The transmission mode goes through a ContactChannel converter, while the other six keys are
 * plain strings. serialize writes the converter-backed field first, then each non-null string.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$$JsonObjectMapper extends JsonMapper<User> {

    /**
     * One converter instance is created at class load and shared for both reading and writing the
     * codeModeTransmissionMotDePasse key.
     */
    protected static final ContactChannel.ContactChannelConverter COM_SELVIVAN_HENNER_CORE_MODELS_USER_TRANSMISSIONMODE_ENUMCONVERTER = new ContactChannel.ContactChannelConverter();

    @Override
    public User parse(final JsonParser jp) throws IOException {
        User object = new User();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(object, fieldName, jp);
            jp.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(final User object, final String fieldName, final JsonParser jp) throws IOException {
        if ("codeModeTransmissionMotDePasse".equals(fieldName)) {
            // Decoding of the value token is handed to the converter, which turns it into a
            // ContactChannel.
            object.setPasswordTransmissionMode(COM_SELVIVAN_HENNER_CORE_MODELS_USER_TRANSMISSIONMODE_ENUMCONVERTER.parse(jp));
        } else if ("courriel".equals(fieldName)) {
            object.setEmail(jp.getValueAsString(null));
        } else if ("dateNaissance".equals(fieldName)) {
            // The birth date stays a raw string. No date parsing happens here, so it keeps
            // whatever format the JSON carries.
            object.setBirthDate(jp.getValueAsString(null));
        } else if ("identifiant".equals(fieldName)) {
            object.setIdentifier(jp.getValueAsString(null));
        } else if ("motDePasse".equals(fieldName)) {
            object.setPassword(jp.getValueAsString(null));
        } else if ("nom".equals(fieldName)) {
            object.setLastName(jp.getValueAsString(null));
        } else if ("prenom".equals(fieldName)) {
            object.setFirstName(jp.getValueAsString(null));
        }
    }

    @Override
    public void serialize(final User object, final JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        // Unlike the strings below, this field goes to the converter even when it is null. The
        // true argument asks the converter to write the key name along with the value.
        COM_SELVIVAN_HENNER_CORE_MODELS_USER_TRANSMISSIONMODE_ENUMCONVERTER.serialize(object.getPasswordTransmissionMode(), "codeModeTransmissionMotDePasse", true, jgen);
        if (object.getEmail() != null) {
            jgen.writeStringField("courriel", object.getEmail());
        }
        if (object.getBirthDate() != null) {
            jgen.writeStringField("dateNaissance", object.getBirthDate());
        }
        if (object.getIdentifier() != null) {
            jgen.writeStringField("identifiant", object.getIdentifier());
        }
        // Null strings are skipped. A User built with the one-argument constructor therefore
        // serializes to identifiant plus whatever the converter writes for a null mode.
        if (object.getPassword() != null) {
            jgen.writeStringField("motDePasse", object.getPassword());
        }
        if (object.getLastName() != null) {
            jgen.writeStringField("nom", object.getLastName());
        }
        if (object.getFirstName() != null) {
            jgen.writeStringField("prenom", object.getFirstName());
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
