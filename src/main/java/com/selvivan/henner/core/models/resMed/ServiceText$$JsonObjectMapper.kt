/*
 * Converts between JSON and ServiceText: a "Titre" string and a "BulletPoints" array of
 * BulletPointText objects. parseField builds the list by calling the BulletPointText mapper once
 * per element. serialize writes the array by calling that mapper with writeStartAndEnd true for
 * each non-null element, then writes the title.
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `ServiceText$$JsonObjectMapper` : JsonMapper<ServiceText>() {

    companion object {
        private val COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_BULLETPOINTTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(BulletPointText::class.java)
    }

    override fun parse(jp: JsonParser): ServiceText? {
        val `object` = ServiceText()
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

    override fun parseField(`object`: ServiceText?, fieldName: String?, jp: JsonParser) {
        if ("BulletPoints".equals(fieldName)) {
            // Keys are case-sensitive, so a camel-case "bulletPoints" is ignored.
            if (jp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<BulletPointText>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // The BulletPointText mapper returns null for an element that is not an
                    // object, so [null, {"Titre": "a"}] yields a two-entry list whose first entry
                    // is null.
                    list.add(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_BULLETPOINTTEXT__JSONOBJECTMAPPER!!.parse(jp))
                }
                `object`!!.bulletPoints = list
            } else {
                // Any non-array value, JSON null included, sets bulletPoints to null; a missing
                // key leaves it as it was.
                `object`!!.bulletPoints = null
            }
        } else if ("Titre".equals(fieldName)) {
            `object`!!.title = jp.getValueAsString(null)
        }
    }


    override fun serialize(`object`: ServiceText?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lista = `object`!!.bulletPoints
        if (lista != null) {
            jgen.writeFieldName("BulletPoints")
            jgen.writeStartArray()
            for (aLista in lista) {
                if (aLista != null) {
                    // Null entries are skipped, so the two-entry list above is written back as
                    // [{"Titre":"a"}].
                    COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_BULLETPOINTTEXT__JSONOBJECTMAPPER!!.serialize(aLista, jgen, true)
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
