/*
 * Converts between JSON objects and ReceptionCotisation with Jackson's streaming API. parse steps
 * through the object's keys, parseField fills codeModeReceptionCotisations, and serialize writes
 * it back. Because that property is a non-null String, a missing key or an unusable value leaves
 * its empty-string default.
 */
package com.selvivan.henner.core.models.preference

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `ReceptionCotisation$$JsonObjectMapper` : JsonMapper<ReceptionCotisation>() {

    override fun parse(jp: JsonParser): ReceptionCotisation? {
        val `object` = ReceptionCotisation()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, yields null;
        // skipChildren moves past a whole array or object so the caller's parser stays in step.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName()
            jp.nextToken()
            parseField(`object`, fieldName, jp)
            jp.skipChildren()
        }
        return `object`
    }

    override fun parseField(`object`: ReceptionCotisation?, fieldName: String?, jp: JsonParser) {
        // Keys match exactly and case-sensitively, and a repeated key overwrites the earlier
        // value.
        if ("codeModeReceptionCotisations".equals(fieldName)) {
            // JSON null, an object or an array keeps the default. A number or boolean is stored as
            // its text.
            jp.getValueAsString(null)?.let { `object`!!.codeModeReceptionCotisations = it }
        }
    }


    override fun serialize(`object`: ReceptionCotisation?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.codeModeReceptionCotisations != null) {
            jgen.writeStringField("codeModeReceptionCotisations", `object`!!.codeModeReceptionCotisations)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
