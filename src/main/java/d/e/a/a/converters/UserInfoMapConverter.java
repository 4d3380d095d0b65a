/*
 * Reads and writes a JSON object whose field names are ContactChannel constant names and whose
 * values are strings or null, mapping it to and from a map keyed by ContactChannel. parse expects
 * the parser to stand on the object's opening token and consumes everything up to its closing
 * brace; serialize writes one field per map entry.
 */
package d.e.a.a.converters;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.selvivan.henner.core.models.user.ContactChannel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserInfoMapConverter implements TypeConverter<Map<ContactChannel, String>> {
    @Override
    public Map<ContactChannel, String> parse(JsonParser jsonParser) throws IOException {
        Map<ContactChannel, String> map = new HashMap<>();
        // Each pass moves onto a field name; an empty object ends the loop at once and returns an
        // empty map.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // The field name must match a ContactChannel constant exactly; unknown names are
            // skipped together with their values.
            ContactChannel contactChannel;
            try {
                contactChannel = ContactChannel.valueOf(jsonParser.getCurrentName());
            } catch (IllegalArgumentException e) {
                // Moving onto the value first lets skipChildren skip a nested object or array,
                // while a scalar value is simply passed over.
                jsonParser.nextToken();
                jsonParser.skipChildren();
                continue;
            }
            jsonParser.nextToken();
            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                // A JSON null keeps the key with a null value, so containsKey still reports that
                // channel.
                map.put(contactChannel, null);
            } else {
                // A repeated field name overwrites the earlier value.
                map.put(contactChannel, jsonParser.getValueAsString(null));
            }
        }
        return map;
    }

    @Override
    public void serialize(Map<ContactChannel, String> map, String key, boolean customKey, JsonGenerator jsonGenerator) throws IOException {
        // The field name is written only when customKey is set; otherwise the object is written
        // wherever the generator stands.
        if (customKey) {
            jsonGenerator.writeFieldName(key);
        }
        jsonGenerator.writeStartObject();
        // Fields come out in the map's iteration order, which a HashMap leaves unspecified.
        for (Map.Entry<ContactChannel, String> entry : map.entrySet()) {
            jsonGenerator.writeFieldName(entry.getKey().toString());
            if (entry.getValue() != null) {
                jsonGenerator.writeString(entry.getValue());
            } else {
                jsonGenerator.writeNull();
            }
        }
        jsonGenerator.writeEndObject();
    }
}
