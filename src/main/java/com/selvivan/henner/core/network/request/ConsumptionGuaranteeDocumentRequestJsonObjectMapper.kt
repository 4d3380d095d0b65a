package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ConsumptionGuaranteeDocumentRequest$$JsonObjectMapper` : JsonMapper<ConsumptionGuaranteeDocumentRequest>() {
    override fun parse(jp: JsonParser): ConsumptionGuaranteeDocumentRequest? {
        var instance: ConsumptionGuaranteeDocumentRequest? = ConsumptionGuaranteeDocumentRequest()
        if (jp.g() == null) {
            jp.W()
        }
        // Non-object input yields null instead of a request with identifiantDocument 0.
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

    override fun parseField(instance: ConsumptionGuaranteeDocumentRequest, fieldName: String?, jp: JsonParser) {
        // Other field names are ignored, so the default is kept.
        if ("identifiantDocument" == fieldName) {
            instance.identifiantDocument = jp.z()
        }
    }

    override fun serialize(instance: ConsumptionGuaranteeDocumentRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.I()
        }
        // Written unconditionally, since an Int cannot be null.
        jgen.y("identifiantDocument", instance.identifiantDocument)
        if (writeStartAndEnd) {
            jgen.g()
        }
    }

}
