/*
 * Converts a Conversation to and from a JSON object keyed dateEmissionDernierMessage, estLu and
 * messages. parse walks the object and lets parseField set each known key, handing the date to a
 * shared LocalDateTimeConverter and each element of the messages array to Message's mapper.
 * serialize writes the same three keys. The Conversation's selection flag is not part of the JSON.
 */
package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import d.e.a.a.converters.LocalDateTimeConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

public final class Conversation$$JsonObjectMapper extends JsonMapper<Conversation> {
    protected static final LocalDateTimeConverter COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER = new LocalDateTimeConverter();
    /**
     * Resolved once when the class loads, then reused for every message element on read and on
     * write.
     */
    private static final JsonMapper<Message> COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Message.class);

    @Override
    public Conversation parse(JsonParser jsonParser) throws IOException {
        Conversation instance = new Conversation();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Returns null rather than an empty Conversation when the value is not an object, for
            // example a JSON null.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value left unread, so an unknown key with nested content
            // is passed over whole.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Conversation instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("dateEmissionDernierMessage".equals(fieldName)) {
            instance.setLastMessageDate((LocalDateTime) COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
        } else if ("estLu".equals(fieldName)) {
            // A JSON null or a non-boolean value reads as false.
            instance.setRead(jsonParser.getValueAsBoolean());
        } else if ("messages".equals(fieldName)) {
            // Any array becomes a list, an empty one included; null or any other value sets
            // messages to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Message> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setMessages(arrayList);
                // Returns early so that the null assignment below runs only for non-array values.
                return;
            }
            instance.setMessages(null);
        }
    }

    @Override
    public void serialize(Conversation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The date goes to the converter without a null check, and the converter writes the key
        // together with the value.
        COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getLastMessageDate(), "dateEmissionDernierMessage", true, jsonGenerator);
        // Always written, so an unread conversation goes out with estLu false.
        jsonGenerator.writeBooleanField("estLu", object.isRead());
        List<Message> collection = object.getMessages();
        if (collection != null) {
            jsonGenerator.writeFieldName("messages");
            jsonGenerator.writeStartArray();
            for (Message message : collection) {
                // Null messages are left out, so the written array can be shorter than the list.
                if (message != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_MESSAGE__JSONOBJECTMAPPER.serialize(message, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
