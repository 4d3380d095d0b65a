package com.selvivan.henner.core.utils.converters;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.selvivan.henner.core.models.user.ContactChannel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts the "modesTransmissionPossibles" object of a temporary password answer, for example
 * {"SMS": "06 ** ** ** 12", "MAI": "j***@mail.fr"}, into a map from ContactChannel to the text
 * shown for that channel. Keys are ContactChannel constant names.
 */
public class TransmissionModeMapConverter implements TypeConverter<Map<ContactChannel, String>> {

    /**
     * Returns an empty map for a JSON null or any value that is not an object, so the caller shows
     * its "no mode" message instead of failing on a null map. Keys that name no ContactChannel are
     * skipped with their value, so a new channel on the server does not break the answer. A JSON
     * null value is kept as a key with a null value.
     */
    @Override
    public Map<ContactChannel, String> parse(JsonParser jsonParser) throws IOException {
        Map<ContactChannel, String> map = new HashMap<>();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return map;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            ContactChannel contactChannel = findChannel(jsonParser.getCurrentName());
            jsonParser.nextToken();
            if (contactChannel == null) {
                jsonParser.skipChildren();
            } else if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                map.put(contactChannel, null);
            } else {
                map.put(contactChannel, jsonParser.getValueAsString(null));
            }
        }
        return map;
    }

    /**
     * Writes the map as an object keyed by constant name. A null map is written as an explicit JSON
     * null; a null field name writes the object alone, as in an array or at the root.
     */
    @Override
    public void serialize(Map<ContactChannel, String> map, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        if (fieldName != null) {
            jsonGenerator.writeFieldName(fieldName);
        }
        if (map == null) {
            jsonGenerator.writeNull();
            return;
        }
        jsonGenerator.writeStartObject();
        for (Map.Entry<ContactChannel, String> entry : map.entrySet()) {
            jsonGenerator.writeFieldName(entry.getKey().name());
            if (entry.getValue() != null) {
                jsonGenerator.writeString(entry.getValue());
            } else {
                jsonGenerator.writeNull();
            }
        }
        jsonGenerator.writeEndObject();
    }

    private static ContactChannel findChannel(String name) {
        for (ContactChannel contactChannel : ContactChannel.values()) {
            if (contactChannel.name().equals(name)) {
                return contactChannel;
            }
        }
        return null;
    }
}
