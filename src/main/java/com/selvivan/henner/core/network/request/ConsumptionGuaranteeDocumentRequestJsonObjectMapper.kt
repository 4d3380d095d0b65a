/*
 * Maps ConsumptionGuaranteeDocumentRequest to and from a JSON object with one integer key,
 * identifiantDocument. It uses the same parse loop as the other request mappers.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ConsumptionGuaranteeDocumentRequest$$JsonObjectMapper` : JsonMapper<ConsumptionGuaranteeDocumentRequest>() {
    override fun parse(jp: JsonParser): ConsumptionGuaranteeDocumentRequest? {
        val instance = ConsumptionGuaranteeDocumentRequest()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Non-object input is skipped and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips nested values parseField did not read, keeping the parser on the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ConsumptionGuaranteeDocumentRequest, fieldName: String?, jp: JsonParser) {
        if ("identifiantDocument" == fieldName) {
            // getValueAsInt yields 0 for a value it cannot read as a number, such as null or an
            // object.
            instance.identifiantDocument = jp.getValueAsInt()
        }
    }

    override fun serialize(instance: ConsumptionGuaranteeDocumentRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Always written because an Int cannot be null, so an unset request serializes as
        // {"identifiantDocument":0}.
        jgen.writeNumberField("identifiantDocument", instance.identifiantDocument)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
