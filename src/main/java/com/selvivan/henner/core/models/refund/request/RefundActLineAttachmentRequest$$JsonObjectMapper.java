/*
 * Converts RefundActLineAttachmentRequest objects to and from JSON with LoganSquare's streaming
 * Jackson API, covering the single "lignesActes" array. parse walks the object's fields and hands
 * each one to parseField, which builds the list by passing every array element to the
 * RefundActLine mapper. serialize writes the list back through that same mapper. The RefundActLine
 * mapper in the static field is looked up once when the class loads and is reused for all elements
 * in both directions.
 */
package com.selvivan.henner.core.models.refund.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.refund.RefundActLine;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RefundActLineAttachmentRequest$$JsonObjectMapper extends JsonMapper<RefundActLineAttachmentRequest> {
    private static final JsonMapper<RefundActLine> COM_SELVIVAN_HENNER_CORE_MODELS_REFUND_REFUNDACTLINE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RefundActLine.class);
    @Override
    public RefundActLineAttachmentRequest parse(JsonParser jsonParser) throws IOException {
        RefundActLineAttachmentRequest instance = new RefundActLineAttachmentRequest();
        // A parser that has not been read yet has no current token, so it is advanced once; a
        // parser already positioned by an outer mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty request.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After parseField the parser may still sit on the start of an unread object or array
            // for a name it ignored. skipChildren jumps past it so the next loop step lands on a
            // field name. It does nothing on scalars or on the END_ARRAY left behind by a parsed
            // list.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RefundActLineAttachmentRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("lignesActes".equals(fieldName)) {
            // A JSON null or any non-array value sets the list to null instead of an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<RefundActLine> collection1 = new ArrayList<RefundActLine>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    RefundActLine collection1_item = COM_SELVIVAN_HENNER_CORE_MODELS_REFUND_REFUNDACTLINE__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.setLignesActes(collection1);
            } else {
                instance.setLignesActes(null);
            }
        }
    }

    @Override
    public void serialize(RefundActLineAttachmentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<RefundActLine> lignesActes = object.getLignesActes();
        // A null list leaves the key out entirely, while an empty list is written as [].
        if (lignesActes != null) {
            jsonGenerator.writeFieldName("lignesActes");
            jsonGenerator.writeStartArray();
            for (RefundActLine element : lignesActes) {
                // Null entries are dropped, so a list of three lines with one null is written as
                // an array of two objects.
                if (element != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_REFUND_REFUNDACTLINE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
