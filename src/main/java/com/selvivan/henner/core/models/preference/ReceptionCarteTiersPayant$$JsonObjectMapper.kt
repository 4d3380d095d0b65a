/*
 * Converts between JSON objects and ReceptionCarteTiersPayant using Jackson's streaming parser and
 * generator. parse walks the object's keys and hands each value to parseField, which fills only
 * codeModeReceptionCarteTiersPayant; serialize writes that key back unless it is null.
 */
package com.selvivan.henner.core.models.preference

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `ReceptionCarteTiersPayant$$JsonObjectMapper` : JsonMapper<ReceptionCarteTiersPayant>() {

    override fun parse(jp: JsonParser): ReceptionCarteTiersPayant? {
        val `object` = ReceptionCarteTiersPayant()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName()
            jp.nextToken()
            parseField(`object`, fieldName, jp)
            // Skips any nested object or array that parseField did not consume, so an unknown key
            // with a structured value is passed over whole and the loop's next step lands on the
            // following key.
            jp.skipChildren()
        }
        return `object`
    }

    override fun parseField(`object`: ReceptionCarteTiersPayant?, fieldName: String?, jp: JsonParser) {
        if ("codeModeReceptionCarteTiersPayant".equals(fieldName)) {
            // A JSON null replaces the constructor's empty-string default with null, which
            // serialize then leaves out, so {"codeModeReceptionCarteTiersPayant": null} is written
            // back as {}.
            `object`!!.codeModeReceptionCarteTiersPayant = jp.getValueAsString(null)
        }
    }


    override fun serialize(`object`: ReceptionCarteTiersPayant?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.codeModeReceptionCarteTiersPayant != null) {
            jgen.writeStringField("codeModeReceptionCarteTiersPayant", `object`!!.codeModeReceptionCarteTiersPayant)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
