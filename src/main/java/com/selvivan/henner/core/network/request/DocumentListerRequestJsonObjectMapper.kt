/*
 * Converts DocumentListerRequest to and from a JSON object whose only key is typeDocument.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `DocumentListerRequest$$JsonObjectMapper` : JsonMapper<DocumentListerRequest>() {
    override fun parse(jp: JsonParser): DocumentListerRequest? {
        // The instance starts with typeDocument 38, so input lacking that key keeps the default.
        val instance = DocumentListerRequest()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: DocumentListerRequest, fieldName: String?, jp: JsonParser) {
        if ("typeDocument" == fieldName) {
            // A value that cannot be read as a number becomes 0, replacing the default of 38.
            instance.typeDocument = jp.getValueAsInt()
        }
    }

    override fun serialize(instance: DocumentListerRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Always written, so a new request gives {"typeDocument":38}.
        jgen.writeNumberField("typeDocument", instance.typeDocument)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
