/*
 * Serializes PostalAndMobileDetails, a subclass of Coordinates, by handling its own six keys and
 * delegating every other key to the Coordinates mapper. parseField matches adresse, codePays,
 * codePostal, the alert flag, libellePays and ville, and hands anything else to the parent mapper,
 * so inherited fields are filled from the same flat object. serialize writes this class's fields
 * first, then the parent's fields inside the same braces.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.Coordinates;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PostalAndMobileDetails$$JsonObjectMapper extends JsonMapper<PostalAndMobileDetails> {
    /**
     * Fetched once when the class loads and shared by every parse and serialize call.
     */
    private static final JsonMapper<Coordinates> parentObjectMapper = LoganSquare.mapperFor(Coordinates.class);

    @Override
    public PostalAndMobileDetails parse(JsonParser jp) throws IOException {
        PostalAndMobileDetails object = new PostalAndMobileDetails();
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
    public void parseField(PostalAndMobileDetails object, String fieldName, JsonParser jp) throws IOException {
        // getValueAsString(null) stores null for a JSON null or for an object or array value.
        if ("adresse".equals(fieldName)) {
            object.setAddress(jp.getValueAsString(null));
        } else if ("codePays".equals(fieldName)) {
            object.setCountryCode(jp.getValueAsString(null));
        } else if ("codePostal".equals(fieldName)) {
            object.setPostalCode(jp.getValueAsString(null));
        } else if ("estModeReceptionDecomptesParAlerteElectronique".equals(fieldName)) {
            // A missing key, a JSON null or an unconvertible value leaves the flag false.
            object.setElectronicAlertReception(jp.getValueAsBoolean());
        } else if ("libellePays".equals(fieldName)) {
            object.setCountryLabel(jp.getValueAsString(null));
        } else if ("ville".equals(fieldName)) {
            object.setCity(jp.getValueAsString(null));
        } else {
            // Any key not matched above goes to the Coordinates mapper, so parent fields are read
            // from the same level and are not nested under their own key.
            parentObjectMapper.parseField(object, fieldName, jp);
        }
    }

    @Override
    public void serialize(PostalAndMobileDetails object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        if (object.getAddress() != null) {
            jgen.writeStringField("adresse", object.getAddress());
        }
        if (object.getCountryCode() != null) {
            jgen.writeStringField("codePays", object.getCountryCode());
        }
        if (object.getPostalCode() != null) {
            jgen.writeStringField("codePostal", object.getPostalCode());
        }
        // The primitive flag is always written, even when it is false, while each string above is
        // omitted when null.
        jgen.writeBooleanField("estModeReceptionDecomptesParAlerteElectronique", object.isElectronicAlertReception());
        if (object.getCountryLabel() != null) {
            jgen.writeStringField("libellePays", object.getCountryLabel());
        }
        if (object.getCity() != null) {
            jgen.writeStringField("ville", object.getCity());
        }
        // Passing false keeps the parent mapper from opening and closing its own object, so its
        // keys merge into this one. The call has to come before writeEndObject, or the parent keys
        // would land outside the braces.
        parentObjectMapper.serialize(object, jgen, false);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
