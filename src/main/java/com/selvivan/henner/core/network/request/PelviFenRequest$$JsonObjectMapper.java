/*
 * Reads and writes a PelviFenRequest as a JSON object whose one known key, reseauxSoins, holds the
 * care network criteria as a nested object handled by the ReseauSoins mapper. A non-object input
 * parses to null, unknown keys are skipped, and a request with no care network serializes as {}.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PelviFenRequest$$JsonObjectMapper extends JsonMapper<PelviFenRequest> {
    /**
     * Looked up once when the class loads and shared by all calls.
     */
    private static final JsonMapper<PelviFenRequest.ReseauSoins> RESEAU_SOINS_MAPPER = LoganSquare.mapperFor(PelviFenRequest.ReseauSoins.class);

    @Override
    public PelviFenRequest parse(JsonParser jsonParser) throws IOException {
        PelviFenRequest instance = new PelviFenRequest();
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
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PelviFenRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("reseauxSoins".equals(fieldName)) {
            // The nested mapper returns null when reseauxSoins is JSON null or not an object,
            // which leaves careNetworks null.
            instance.setCareNetworks(RESEAU_SOINS_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(PelviFenRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getCareNetworks() != null) {
            jsonGenerator.writeFieldName("reseauxSoins");
            // True has the nested mapper open and close the object that follows the key name.
            RESEAU_SOINS_MAPPER.serialize(object.getCareNetworks(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
