/*
 * Converts Eclaimings to and from JSON, mapping the keys demandeRemboursement, seuil and
 * uniteGestion onto the refund-demand list, the threshold and the management unit. parse walks the
 * keys of one JSON object and hands each value to parseField. parseField passes nested objects to
 * the three mappers held in static fields. serialize does the reverse and leaves out any field
 * whose value is null. Both directions share those nested mappers, which are looked up once when
 * the class is initialised.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.ManagementUnit;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Eclaimings$$JsonObjectMapper extends JsonMapper<Eclaimings> {

    /**
     * Each nested mapper is fetched from LoganSquare once and reused by both parseField and
     * serialize.
     */
    private static final JsonMapper<ObradexThreshold> OBRADEX_THRESHOLD_MAPPER = LoganSquare.mapperFor(ObradexThreshold.class);
    private static final JsonMapper<ManagementUnit> MANAGEMENT_UNIT_MAPPER = LoganSquare.mapperFor(ManagementUnit.class);
    private static final JsonMapper<RefundDemand> REFUND_DEMAND_MAPPER = LoganSquare.mapperFor(RefundDemand.class);

    @Override
    public Eclaimings parse(JsonParser jsonParser) throws IOException {
        Eclaimings instance = new Eclaimings();
        // A parser that has not been read yet has no current token, so it is moved onto the first
        // one. A parser already placed by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or a number, is stepped over and gives
        // null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // The loop stands on a field name here. nextToken moves to that field's value so
            // parseField sees the value token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField left an object or array unread, as it does for unknown keys,
            // skipChildren jumps to its closing token so the next iteration lands on a field name.
            // After a nested mapper has consumed its value, this call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Eclaimings instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("demandeRemboursement".equals(fieldName)) {
            // Only an array builds a list. Each element is read from its own first token, and the
            // loop ends at the closing bracket, so [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<RefundDemand> collection1 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    RefundDemand item1 = REFUND_DEMAND_MAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.setRefundDemands(collection1);
            } else {
                // Any value that is not an array, JSON null included, sets the list to null.
                instance.setRefundDemands(null);
            }
        } else if ("seuil".equals(fieldName)) {
            instance.setThreshold(OBRADEX_THRESHOLD_MAPPER.parse(jsonParser));
        } else if ("uniteGestion".equals(fieldName)) {
            instance.setManagementUnit(MANAGEMENT_UNIT_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(Eclaimings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null list omits the key entirely, while an empty list writes demandeRemboursement as
        // [].
        List<RefundDemand> collection1 = object.getRefundDemands();
        if (collection1 != null) {
            jsonGenerator.writeFieldName("demandeRemboursement");
            jsonGenerator.writeStartArray();
            for (RefundDemand item1 : collection1) {
                // Null elements are dropped, so a three-element list holding one null is written
                // as a two-element array.
                if (item1 != null) {
                    REFUND_DEMAND_MAPPER.serialize(item1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getThreshold() != null) {
            jsonGenerator.writeFieldName("seuil");
            OBRADEX_THRESHOLD_MAPPER.serialize(object.getThreshold(), jsonGenerator, true);
        }
        if (object.getManagementUnit() != null) {
            jsonGenerator.writeFieldName("uniteGestion");
            MANAGEMENT_UNIT_MAPPER.serialize(object.getManagementUnit(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
