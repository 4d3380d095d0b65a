package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AskBankDetailFieldListRequest$$JsonObjectMapper` : JsonMapper<AskBankDetailFieldListRequest>() {
    override fun parse(jp: JsonParser): AskBankDetailFieldListRequest? {
        var instance: AskBankDetailFieldListRequest? = AskBankDetailFieldListRequest()
        if (jp.g() == null) {
            jp.W()
        }
        // Any value that is not an object parses to null.
        if (jp.g() != JsonToken.START_OBJECT) {
            jp.f0()
            return null
        }
        while (jp.W() !== JsonToken.END_OBJECT) {
            val fieldName = jp.f()
            jp.W()
            parseField(instance, fieldName, jp)
            jp.f0()
        }
        return instance
    }

    override fun parseField(instance: AskBankDetailFieldListRequest, fieldName: String?, jp: JsonParser) {
        // Other field names are ignored.
        if ("codePays" == fieldName) {
            instance.codePays = jp.J(null)
        }
    }

    override fun serialize(instance: AskBankDetailFieldListRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.I()
        }
        // A null codePays gives an empty object when start and end are written.
        if (instance.codePays != null) {
            jgen.R("codePays", instance.codePays)
        }
        if (writeStartAndEnd) {
            jgen.g()
        }
    }

}
