/*
 * Converts between JSON and BulletPointText, storing bulletPoints under the key "BulletPoint" and
 * title under "Titre". parse walks the object's keys into parseField. serialize writes the list as
 * an array of strings followed by the title, skipping whichever is null.
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `BulletPointText$$JsonObjectMapper` : JsonMapper<BulletPointText>() {

    override fun parse(jp: JsonParser): BulletPointText? {
        val `object` = BulletPointText()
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
            jp.skipChildren()
        }
        return `object`
    }

    override fun parseField(`object`: BulletPointText?, fieldName: String?, jp: JsonParser) {
        if ("BulletPoint".equals(fieldName)) {
            // Only an array fills the list; a plain string such as "BulletPoint": "x", or a JSON
            // null, sets bulletPoints to null.
            if (jp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is read through getValueAsString, so a JSON null element is
                    // stored as a null entry.
                    list.add(jp.getValueAsString(null))
                }
                `object`!!.bulletPoints = list
            } else {
                `object`!!.bulletPoints = null
            }
        } else if ("Titre".equals(fieldName)) {
            // The key is matched exactly, so a lower-case "titre" is ignored.
            `object`!!.title = jp.getValueAsString(null)
        }
    }


    override fun serialize(`object`: BulletPointText?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lista = `object`!!.bulletPoints
        if (lista != null) {
            jgen.writeFieldName("BulletPoint")
            jgen.writeStartArray()
            for (aLista in lista) {
                // Null entries are dropped on write, so ["a", null] is written back as ["a"].
                if (aLista != null) {
                    jgen.writeString(aLista)
                }
            }
            jgen.writeEndArray()
        }


        if (`object`!!.title != null) {
            jgen.writeStringField("Titre", `object`!!.title)
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
