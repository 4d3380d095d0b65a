package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.JsonMapper

import d.f.a.a.JsonGenerator
import d.f.a.a.JsonParser
import d.f.a.a.JsonToken

/**
 * Maps CommercialGroup to and from JSON using the keys identifiant, qualite and type.
 */
class `CommercialGroup$$JsonObjectMapper` : JsonMapper<CommercialGroup>() {
    /**
     * Returns null when the token checked is not START_OBJECT; otherwise it reads fields until
     * END_OBJECT.
     */
    override fun parse(parser: JsonParser): CommercialGroup? {
        var instance: CommercialGroup? = CommercialGroup()

        if (parser.g() == null)
            parser.W()

        if (parser.g() != JsonToken.START_OBJECT) {
            parser.f0()
            return null
        }

        while (parser.W() != JsonToken.END_OBJECT) {
            val fieldName = parser.f()
            parser.W()
            // parseField ignores any key other than the three known ones.
            parseField(instance, fieldName, parser)
            parser.f0()
        }

        return instance
    }

    override fun serialize(obj: CommercialGroup?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator!!.I()
        }

        if (obj!!.identifier != null) {
            // A null field is left out of the output rather than written as JSON null.
            generator!!.y("identifiant", obj.identifier!!.toInt())
        }
        if (obj.quality != null) {
            generator!!.R("qualite", obj.quality)
        }
        if (obj.type != null) {
            generator!!.R("type", obj.type)
        }

        if (writeStartAndEnd) {
            generator!!.g()
        }
    }


    override fun parseField(instance: CommercialGroup?, fieldName: String?, parser: JsonParser) {
        if ("identifiant".equals(fieldName)) {
            // A JSON null leaves identifier null instead of converting it to an Int.
            instance!!.identifier = if (parser.g() != JsonToken.VALUE_NULL) parser.z().toInt() else null
        } else if ("qualite".equals(fieldName)) {
            instance!!.quality = parser.J(null)
        } else if ("type".equals(fieldName)) {
            instance!!.type = parser.J(null)
        }
    }

}
