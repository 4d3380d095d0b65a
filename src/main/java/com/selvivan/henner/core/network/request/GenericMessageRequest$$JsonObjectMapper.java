/*
 * Reads and writes a GenericMessageRequest as a JSON object whose only known key, message, holds a
 * nested Message handled by the Message mapper. Parsing first advances the parser if it has no
 * current token, returns null for anything but an object, and ignores other keys. Serializing
 * leaves the key out when the message is null.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.messaging.Message;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GenericMessageRequest$$JsonObjectMapper extends JsonMapper<GenericMessageRequest> {
    private static final JsonMapper<Message> MESSAGE_MAPPER = LoganSquare.mapperFor(Message.class);

    @Override
    public GenericMessageRequest parse(JsonParser jsonParser) throws IOException {
        GenericMessageRequest instance = new GenericMessageRequest();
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
            // Steps over the value of any unknown key when it is an object or array, so the next
            // loop pass starts on a field name or on the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GenericMessageRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("message".equals(fieldName)) {
            instance.setMessage(MESSAGE_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(GenericMessageRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getMessage() != null) {
            jsonGenerator.writeFieldName("message");
            // True makes the nested mapper write its own braces, since only the key name has been
            // written here.
            MESSAGE_MAPPER.serialize(object.getMessage(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
