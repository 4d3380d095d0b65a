/*
 * Maps CommercialOffer to and from a JSON object holding only the key "identifiant". Parsing
 * follows the same token loop as the other object mappers here, and any other key is skipped
 * together with its value.
 */
package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CommercialOffer$$JsonObjectMapper` : JsonMapper<CommercialOffer>() {
    override fun parse(parser: JsonParser): CommercialOffer? {
        val instance = CommercialOffer()

        if (parser.getCurrentToken() == null)
            parser.nextToken()

        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }

        return instance
    }

    override fun serialize(obj: CommercialOffer?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator!!.writeStartObject()
        }

        if (obj!!.identifier != null) {
            generator!!.writeNumberField("identifiant", obj.identifier!!.toInt())
        }

        if (writeStartAndEnd) {
            generator!!.writeEndObject()
        }
    }


    override fun parseField(instance: CommercialOffer?, fieldName: String?, parser: JsonParser) {

        // A JSON null leaves identifier null. Any other token goes through getValueAsInt, which
        // gives 0 for a value it cannot read as a number, so {"identifiant": "abc"} yields 0.
        when {
            "identifiant".equals(fieldName) -> instance!!.identifier = if (parser.getCurrentToken() == JsonToken.VALUE_NULL) null else parser.getValueAsInt().toInt()
        }

    }

}
