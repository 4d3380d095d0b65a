/*
 * Converts between JSON and CenterGlobalText, reading and writing the two string keys "Telephone"
 * and "Titre". parse feeds each key of the object to parseField. serialize emits Telephone, then
 * Titre, and leaves out any that is null, so an object with both null becomes {}.
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `CenterGlobalText$$JsonObjectMapper` : JsonMapper<CenterGlobalText>() {

    override fun parse(jp: JsonParser): CenterGlobalText? {
        val `object` = CenterGlobalText()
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
            // A nested object or array is passed over here in full, whether it sits under an
            // unknown key or is given for Telephone or Titre, which are then set to null.
            jp.skipChildren()
        }
        return `object`
    }

    override fun parseField(`object`: CenterGlobalText?, fieldName: String?, jp: JsonParser) {
        if ("Telephone".equals(fieldName)) {
            `object`!!.telephone = jp.getValueAsString(null)
        } else if ("Titre".equals(fieldName)) {
            `object`!!.title = jp.getValueAsString(null)
        }
    }


    override fun serialize(`object`: CenterGlobalText?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        // When writeStartAndEnd is false the caller has already opened an object, and the two
        // fields are added to it.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.telephone != null) {
            jgen.writeStringField("Telephone", `object`!!.telephone)
        }
        if (`object`!!.title != null) {
            jgen.writeStringField("Titre", `object`!!.title)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
