/*
 * Converts GetURLTeladocResponse to and from JSON with Jackson's streaming API, reading and
 * writing only its "url" string. parse checks that the root is an object, then feeds each key to
 * parseField, and serialize leaves out the key when url is null.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetURLTeladocResponse$$JsonObjectMapper` : JsonMapper<GetURLTeladocResponse>() {
    override fun parse(jp: JsonParser): GetURLTeladocResponse? {
        val instance = GetURLTeladocResponse()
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
            // skipChildren only moves past objects or arrays, so a "url" given as a nested object
            // is skipped and url stays null.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetURLTeladocResponse, fieldName: String, jp: JsonParser) {
        when {
            "url" == fieldName -> instance.url = jp.getValueAsString(null)
        }
    }

    override fun serialize(`object`: GetURLTeladocResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.url != null) {
            jgen.writeStringField("url", `object`.url)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
