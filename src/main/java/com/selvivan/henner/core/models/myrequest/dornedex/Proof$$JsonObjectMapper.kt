package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.JsonMapper

import d.f.a.a.JsonGenerator
import d.f.a.a.JsonParser
import d.f.a.a.JsonToken

/**
 * Maps Proof using the JSON keys fluxBase64, nomFichier and typeMime; other keys are ignored on
 * read.
 */
class `Proof$$JsonObjectMapper` : JsonMapper<Proof>() {
    override fun parse(parser: JsonParser): Proof? {
        var instance: Proof? = Proof()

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

    /**
     * With writeStartAndEnd false only the fields are written, so the caller must supply the
     * enclosing braces.
     */
    override fun serialize(obj: Proof?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator!!.I()
        }

        // Fields are written in the order content, file name, MIME type, and each is left out if
        // null.
        if (obj!!.base64Flux != null) {
            generator!!.R("fluxBase64", obj.base64Flux)
        }
        if (obj.fileName != null) {
            generator!!.R("nomFichier", obj.fileName)
        }
        if (obj.mimeType != null) {
            generator!!.R("typeMime", obj.mimeType)
        }

        if (writeStartAndEnd) {
            generator!!.g()
        }
    }


    override fun parseField(instance: Proof?, fieldName: String?, parser: JsonParser) {
        if ("fluxBase64".equals(fieldName)) {
            instance!!.base64Flux = parser.J(null)
        } else if ("nomFichier".equals(fieldName)) {
            instance!!.fileName = parser.J(null)
        } else if ("typeMime".equals(fieldName)) {
            instance!!.mimeType = parser.J(null)
        }
    }

}
