/*
 * Reads and writes AskBankDetailFieldListRequest as a JSON object holding one codePays string.
 * parse steps over the keys and passes each value to parseField, which keeps only codePays.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AskBankDetailFieldListRequest$$JsonObjectMapper` : JsonMapper<AskBankDetailFieldListRequest>() {
    override fun parse(jp: JsonParser): AskBankDetailFieldListRequest? {
        val instance = AskBankDetailFieldListRequest()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Non-object input is skipped and gives null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested value left unread, so unknown keys are dropped without breaking the
            // loop.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AskBankDetailFieldListRequest, fieldName: String?, jp: JsonParser) {
        if ("codePays" == fieldName) {
            instance.codePays = jp.getValueAsString(null)
        }
    }

    override fun serialize(instance: AskBankDetailFieldListRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // A null codePays is left out, so the output is then just {}.
        if (instance.codePays != null) {
            jgen.writeStringField("codePays", instance.codePays)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
