package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `DocumentListerRequest$$JsonObjectMapper` : JsonMapper<DocumentListerRequest>() {
    override fun parse(jp: JsonParser): DocumentListerRequest? {
        var instance: DocumentListerRequest? = DocumentListerRequest()
        if (jp.g() == null) {
            jp.W()
        }
        // Non-object input yields null.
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

    override fun parseField(instance: DocumentListerRequest, fieldName: String?, jp: JsonParser) {
        // If typeDocument is missing, the constructor default of 38 is kept.
        if ("typeDocument" == fieldName) {
            instance.typeDocument = jp.z()
        }
    }

    override fun serialize(instance: DocumentListerRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.I()
        }
        // No null check is needed, so the Int is always written.
        jgen.y("typeDocument", instance.typeDocument)
        if (writeStartAndEnd) {
            jgen.g()
        }
    }

}
