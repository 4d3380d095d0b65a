/*
 * Converts between JSON and ProviderText, which holds four strings and two nested objects. parse
 * steps through the outer object and parseField handles each key. The values of "CentreXnGlobal"
 * and "Service" go to the CenterGlobalText and ServiceText mappers, which consume the whole nested
 * object. serialize writes the six keys in a fixed order, omits null ones, and has the nested
 * mappers write their own braces after the key name.
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `ProviderText$$JsonObjectMapper` : JsonMapper<ProviderText>() {

    companion object {
        /**
         * Both nested mappers are fetched once from LoganSquare when this class is initialized and
         * reused on every call.
         */
        private val COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_SERVICETEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ServiceText::class.java)
        private val COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_CENTERGLOBALTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(CenterGlobalText::class.java)
    }

    override fun parse(jp: JsonParser): ProviderText? {
        val `object` = ProviderText()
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

    override fun parseField(`object`: ProviderText?, fieldName: String?, jp: JsonParser) {
        if ("CentreXnGlobal".equals(fieldName)) {
            // A JSON null or any non-object value makes the nested parse return null, so
            // centreXnGlobal becomes null; the same holds for Service.
            `object`!!.centreXnGlobal = COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_CENTERGLOBALTEXT__JSONOBJECTMAPPER!!.parse(jp)
        } else if ("Important".equals(fieldName)) {
            // A number or boolean is kept as its text, while null, an object or an array sets the
            // field to null.
            `object`!!.important = jp.getValueAsString(null)
        } else if ("Information".equals(fieldName)) {
            `object`!!.information = jp.getValueAsString(null)
        } else if ("Introduction".equals(fieldName)) {
            `object`!!.introduction = jp.getValueAsString(null)
        } else if ("Service".equals(fieldName)) {
            `object`!!.service = COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_SERVICETEXT__JSONOBJECTMAPPER!!.parse(jp)
        } else if ("Telephone".equals(fieldName)) {
            `object`!!.telephone = jp.getValueAsString(null)
        }
    }


    override fun serialize(`object`: ProviderText?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.centreXnGlobal != null) {
            jgen.writeFieldName("CentreXnGlobal")
            // writeStartAndEnd is true because only the key has been written here; the nested
            // mapper must open and close the object itself.
            COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_CENTERGLOBALTEXT__JSONOBJECTMAPPER!!.serialize(`object`!!.centreXnGlobal, jgen, true)
        }
        if (`object`!!.important != null) {
            jgen.writeStringField("Important", `object`!!.important)
        }
        if (`object`!!.information != null) {
            jgen.writeStringField("Information", `object`!!.information)
        }
        if (`object`!!.introduction != null) {
            jgen.writeStringField("Introduction", `object`!!.introduction)
        }
        if (`object`!!.service != null) {
            jgen.writeFieldName("Service")
            COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_SERVICETEXT__JSONOBJECTMAPPER!!.serialize(`object`!!.service, jgen, true)
        }
        if (`object`!!.telephone != null) {
            jgen.writeStringField("Telephone", `object`!!.telephone)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
