package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.JsonMapper

import d.f.a.a.JsonGenerator
import d.f.a.a.JsonParser
import d.f.a.a.JsonToken

/**
 * Maps CommercialOffer to and from JSON using the single key identifiant.
 */
class `CommercialOffer$$JsonObjectMapper` : JsonMapper<CommercialOffer>() {
    override fun parse(parser: JsonParser): CommercialOffer? {
        var instance: CommercialOffer? = CommercialOffer()

        if (parser.g() == null)
            parser.W()

        if (parser.g() != JsonToken.START_OBJECT) {
            parser.f0()
            return null
        }

        while (parser.W() != JsonToken.END_OBJECT) {
            val fieldName = parser.f()
            parser.W()
            parseField(instance, fieldName, parser)
            parser.f0()
        }

        return instance
    }

    override fun serialize(obj: CommercialOffer?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator!!.I()
        }

        // The identifiant key is left out entirely when identifier is null.
        if (obj!!.identifier != null) {
            generator!!.y("identifiant", obj.identifier!!.toInt())
        }

        if (writeStartAndEnd) {
            generator!!.g()
        }
    }


    override fun parseField(instance: CommercialOffer?, fieldName: String?, parser: JsonParser) {

        // Any other key is ignored, and a JSON null gives a null identifier.
        when {
            "identifiant".equals(fieldName) -> instance!!.identifier = if (parser.g() == JsonToken.VALUE_NULL) null else parser.z().toInt()
        }

    }

}
