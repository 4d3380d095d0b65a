/*
 * Converts between JSON and ResMedNetworkPartnerTypeSpeciality, whose two lists of
 * GenericKeyValueItem are read and written element by element through the mapper LoganSquare
 * supplies for that item type. parse steps through the outer object and passes each key to
 * parseField. serialize writes each non-null list as a JSON array and calls the item mapper with
 * writeStartAndEnd true, so every element gets its own braces.
 */
package com.selvivan.henner.core.models.referenceTable

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.models.GenericKeyValueItem

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `ResMedNetworkPartnerTypeSpeciality$$JsonObjectMapper` : JsonMapper<ResMedNetworkPartnerTypeSpeciality>() {

    companion object {
        /**
         * Looked up once, when this class is first used, and shared by both list fields for
         * reading and writing.
         */
        private val COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(GenericKeyValueItem::class.java)
    }

    override fun parse(jp: JsonParser): ResMedNetworkPartnerTypeSpeciality? {
        val `object` = ResMedNetworkPartnerTypeSpeciality()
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

    override fun parseField(`object`: ResMedNetworkPartnerTypeSpeciality?, fieldName: String?, jp: JsonParser) {
        if ("specialites".equals(fieldName)) {
            // The parser sits on the value after the key. An array builds a new list; any other
            // value, JSON null included, sets the field to null, while a missing key keeps the
            // model's empty-list default.
            if (jp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<GenericKeyValueItem>()
                // The loop expects the item mapper to leave the parser on the element's last
                // token, so the next step reaches the following element or the closing bracket.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER!!.parse(jp))
                }
                `object`!!.specialites = list
            } else {
                `object`!!.specialites = null
            }
        } else if ("types".equals(fieldName)) {
            if (jp.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<GenericKeyValueItem>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER!!.parse(jp))
                }
                `object`!!.types = list
            } else {
                `object`!!.types = null
            }
        }
    }


    override fun serialize(`object`: ResMedNetworkPartnerTypeSpeciality?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lista = `object`!!.specialites
        // An empty list still writes "specialites": [], whereas null omits the key, so {} parses
        // to two empty lists and serializes back as {"specialites":[],"types":[]}.
        if (lista != null) {
            jgen.writeFieldName("specialites")
            jgen.writeStartArray()
            for (aLista in lista) {
                if (aLista != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER!!.serialize(aLista, jgen, true)
                }
            }
            jgen.writeEndArray()
        }


        val listbs = `object`.types
        if (listbs != null) {
            jgen.writeFieldName("types")
            jgen.writeStartArray()
            for (alistbs in listbs) {
                if (alistbs != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER!!.serialize(alistbs, jgen, true)
                }
            }
            jgen.writeEndArray()
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
