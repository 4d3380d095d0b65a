/*
 * Maps ObradexQuestion to and from a JSON object. parse steps through the keys, parseField stores
 * each recognised value, unread values are skipped, and serialize writes the keys back in the same
 * order. The answer date and the widget type go through shared LocalDateConverter and
 * WidgetType.WidgetTypeConverter instances, which the mapper calls in both directions without a
 * null check. The boolean is always written, and string properties only when they are not null.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import d.e.a.a.converters.LocalDateConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObradexQuestion$$JsonObjectMapper extends JsonMapper<ObradexQuestion> {
    /**
     * Both converters are created once and shared by every call on this mapper.
     */
    protected static final LocalDateConverter localDateConverter = new LocalDateConverter();
    protected static final WidgetType.WidgetTypeConverter widgetTypeConverter = new WidgetType.WidgetTypeConverter();

    @Override
    public ObradexQuestion parse(JsonParser jsonParser) throws IOException {
        ObradexQuestion instance = new ObradexQuestion();
        // Moves a fresh parser onto its first token. A parser already on a value is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object here yields null, not an empty ObradexQuestion.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each key must be followed by nextToken before parseField runs, since parseField reads
        // the current token as the value. skipChildren then passes over any object or array value
        // left unread.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ObradexQuestion instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("identifiantQuestion".equals(fieldName)) {
            instance.setQuestionId(jsonParser.getValueAsString(null));
        } else if ("libelleFichier".equals(fieldName)) {
            // getValueAsBoolean gives true for JSON true, a non-zero integer or the text "true".
            // It gives false for JSON null, 0 or other text, and the field stays false when the
            // key is absent.
            instance.setFileAttached(jsonParser.getValueAsBoolean());
        } else if ("preQuestion".equals(fieldName)) {
            instance.setPreQuestion(jsonParser.getValueAsString(null));
        } else if ("reponseDate".equals(fieldName)) {
            // The converter reads the date from the current token, and its own behaviour decides
            // what it makes of JSON null or bad text.
            instance.setAnswerDate(localDateConverter.parse(jsonParser));
        } else if ("reponsePreQuestion".equals(fieldName)) {
            instance.setPreQuestionAnswer(jsonParser.getValueAsString(null));
        } else if ("reponseTextarea".equals(fieldName)) {
            instance.setTextAnswer(jsonParser.getValueAsString(null));
        } else if ("sousQuestion".equals(fieldName)) {
            // Stored as text, so a JSON number such as 2 becomes "2".
            instance.setSubQuestion(jsonParser.getValueAsString(null));
        } else if ("typeInformationComplementaire".equals(fieldName)) {
            instance.setType(widgetTypeConverter.parse(jsonParser));
        }
    }

    @Override
    public void serialize(ObradexQuestion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getQuestionId() != null) {
            jsonGenerator.writeStringField("identifiantQuestion", object.getQuestionId());
        }
        // A boolean cannot be null, so this is written on every call, and a question parsed
        // without "libelleFichier" gains it as false.
        jsonGenerator.writeBooleanField("libelleFichier", object.isFileAttached());
        if (object.getPreQuestion() != null) {
            jsonGenerator.writeStringField("preQuestion", object.getPreQuestion());
        }
        localDateConverter.serialize(object.getAnswerDate(), "reponseDate", true, jsonGenerator);
        if (object.getPreQuestionAnswer() != null) {
            jsonGenerator.writeStringField("reponsePreQuestion", object.getPreQuestionAnswer());
        }
        if (object.getTextAnswer() != null) {
            jsonGenerator.writeStringField("reponseTextarea", object.getTextAnswer());
        }
        if (object.getSubQuestion() != null) {
            jsonGenerator.writeStringField("sousQuestion", object.getSubQuestion());
        }
        // The type is handed over directly even when null, and the converter decides what is
        // written for null.
        widgetTypeConverter.serialize(object.getType(), "typeInformationComplementaire", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
