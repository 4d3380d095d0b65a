/*
 * Converts the care network criteria to and from a JSON object. It has three string keys and one
 * nested coordinates object, which the PelviFenCoordinates mapper reads and writes. Each key is
 * written only when its field is non-null. buildCareNetwork fills only one of the two code fields
 * and never the location, so a request it builds sends one code key, plus the coordinates when
 * they are given.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PelviFenRequest$ReseauSoins$$JsonObjectMapper extends JsonMapper<PelviFenRequest.ReseauSoins> {
    private static final JsonMapper<PelviFenCoordinates> COORDINATES_MAPPER = LoganSquare.mapperFor(PelviFenCoordinates.class);

    @Override
    public PelviFenRequest.ReseauSoins parse(JsonParser jsonParser) throws IOException {
        PelviFenRequest.ReseauSoins instance = new PelviFenRequest.ReseauSoins();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the content of any object or array under an unknown key so the loop resumes on
            // the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PelviFenRequest.ReseauSoins instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("codeCategoriePartenaire".equals(fieldName)) {
            instance.setPartnerCategoryCode(jsonParser.getValueAsString(null));
        } else if ("codeGroupeCategoriePrestataireHorsReseau".equals(fieldName)) {
            instance.setOutOfNetworkGroupCode(jsonParser.getValueAsString(null));
        } else if ("coordonneesGeographiques".equals(fieldName)) {
            instance.setCoordinates(COORDINATES_MAPPER.parse(jsonParser));
        } else if ("localisation".equals(fieldName)) {
            instance.setLocation(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(PelviFenRequest.ReseauSoins object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // For example, buildCareNetwork with stockLineId 2 and code "C" stores the code here,
        // giving codeCategoriePartenaire "C". With stockLineId 3 it stores the code in
        // outOfNetworkGroupCode instead, giving codeGroupeCategoriePrestataireHorsReseau "C".
        if (object.getPartnerCategoryCode() != null) {
            jsonGenerator.writeStringField("codeCategoriePartenaire", object.getPartnerCategoryCode());
        }
        if (object.getOutOfNetworkGroupCode() != null) {
            jsonGenerator.writeStringField("codeGroupeCategoriePrestataireHorsReseau", object.getOutOfNetworkGroupCode());
        }
        if (object.getCoordinates() != null) {
            jsonGenerator.writeFieldName("coordonneesGeographiques");
            COORDINATES_MAPPER.serialize(object.getCoordinates(), jsonGenerator, true);
        }
        // buildCareNetwork never sets the location, so localisation appears only after setLocation
        // or after parsing a value for it.
        if (object.getLocation() != null) {
            jsonGenerator.writeStringField("localisation", object.getLocation());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
