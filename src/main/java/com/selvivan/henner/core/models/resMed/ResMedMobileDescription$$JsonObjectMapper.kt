/*
 * Converts between JSON and ResMedMobileDescription, whose only content is the provider text under
 * the key "TextePrestataireXN". parse walks the outer object and hands that key's value to the
 * ProviderText mapper. serialize writes the key and lets the same mapper emit the nested object,
 * or writes nothing for it when providerText is null.
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `ResMedMobileDescription$$JsonObjectMapper` : JsonMapper<ResMedMobileDescription>() {

    companion object {
        private val COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_PROVIDERTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProviderText::class.java)
    }

    override fun parse(jp: JsonParser): ResMedMobileDescription? {
        val `object` = ResMedMobileDescription()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // A top-level value that is not an object gives null rather than an empty description.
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

    override fun parseField(`object`: ResMedMobileDescription?, fieldName: String?, jp: JsonParser) {
        if ("TextePrestataireXN".equals(fieldName)) {
            // A JSON null or any non-object value comes back from the nested parse as null, so
            // {"TextePrestataireXN": null} leaves providerText null and serializes back to {}.
            `object`!!.providerText = COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_PROVIDERTEXT__JSONOBJECTMAPPER!!.parse(jp)
        }
    }


    override fun serialize(`object`: ResMedMobileDescription?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.providerText != null) {
            jgen.writeFieldName("TextePrestataireXN")
            COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_PROVIDERTEXT__JSONOBJECTMAPPER!!.serialize(`object`!!.providerText, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
