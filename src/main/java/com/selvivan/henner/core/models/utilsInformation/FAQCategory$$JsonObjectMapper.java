/*
 * Reads and writes FAQCategory as a JSON object with name, order, parent and slug fields. parse
 * walks the object's fields and hands each one to parseField, which sets the matching property and
 * ignores other names. serialize writes the same four keys and leaves out name and order when they
 * are null.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FAQCategory$$JsonObjectMapper extends JsonMapper<FAQCategory> {

    @Override
    public FAQCategory parse(JsonParser jsonParser) throws IOException {
        FAQCategory instance = new FAQCategory();
        // A fresh parser has no current token yet, so it is advanced once before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as null or an array, is skipped whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested object or array left by an unknown field; does nothing after a scalar
            // value.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FAQCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("order".equals(fieldName)) {
            instance.setOrder(jsonParser.getValueAsString(null));
        } else if ("parent".equals(fieldName)) {
            // getValueAsLong gives 0 for a null or non-numeric value, which makes the category a
            // header.
            instance.setParent(jsonParser.getValueAsLong());
        } else if ("slug".equals(fieldName)) {
            instance.setSlug(jsonParser.getValueAsInt());
        }
    }


    @Override
    public void serialize(FAQCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        if (object.getOrder() != null) {
            jsonGenerator.writeStringField("order", object.getOrder());
        }
        jsonGenerator.writeNumberField("parent", object.getParent());
        jsonGenerator.writeNumberField("slug", object.getSlug());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
