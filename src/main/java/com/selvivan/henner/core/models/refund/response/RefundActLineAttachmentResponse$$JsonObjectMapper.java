/*
 * Maps RefundActLineAttachmentResponse to and from JSON, where its one field "lignesActesEnErreur"
 * is an array of refund act lines. parse checks that the input is an object, then loops over its
 * fields and sends each to parseField. Each array element is read by the RefundActLine mapper held
 * in a static field. serialize writes the list through the same element mapper.
 */
package com.selvivan.henner.core.models.refund.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.refund.RefundActLine;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RefundActLineAttachmentResponse$$JsonObjectMapper extends JsonMapper<RefundActLineAttachmentResponse> {
    private static final JsonMapper<RefundActLine> COM_SELVIVAN_HENNER_CORE_MODELS_REFUND_REFUNDACTLINE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RefundActLine.class);
    @Override
    public RefundActLineAttachmentResponse parse(JsonParser jsonParser) throws IOException {
        RefundActLineAttachmentResponse instance = new RefundActLineAttachmentResponse();
        // A fresh parser has no current token yet, so one step forward puts it on the opening
        // brace; a parser handed over mid-stream is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A top-level null, array or scalar is skipped and produces null, not an empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value that parseField left unread, such as an object under an
            // unknown key, so the next iteration reads a field name; on a scalar or on the
            // END_ARRAY of a parsed list it has no effect.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RefundActLineAttachmentResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("lignesActesEnErreur".equals(fieldName)) {
            // Only a real array builds a list; a JSON null or any other value stores null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<RefundActLine> collection1 = new ArrayList<RefundActLine>();
                // Each element's own parse consumes its object up to the closing brace, so the
                // next nextToken call reaches either the following element or END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    RefundActLine collection1_item = COM_SELVIVAN_HENNER_CORE_MODELS_REFUND_REFUNDACTLINE__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.setLignesActesEnErreur(collection1);
            } else {
                instance.setLignesActesEnErreur(null);
            }
        }
    }

    @Override
    public void serialize(RefundActLineAttachmentResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<RefundActLine> lignesActesEnErreur = object.getLignesActesEnErreur();
        // When the list is null the key is not written at all, so the output is {} rather than a
        // null field.
        if (lignesActesEnErreur != null) {
            jsonGenerator.writeFieldName("lignesActesEnErreur");
            jsonGenerator.writeStartArray();
            for (RefundActLine element : lignesActesEnErreur) {
                // Null entries are skipped, so the written array can be shorter than the list; for
                // example, [line, null] is written as one object.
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
