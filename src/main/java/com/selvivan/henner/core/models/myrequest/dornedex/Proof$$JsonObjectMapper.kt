/*
 * Maps Proof to and from a JSON object keyed "fluxBase64", "nomFichier" and "typeMime", which hold
 * the file content in base64, its name and its MIME type. parse steps through the object and lets
 * parseField fill the matching properties. serialize writes all three, with writeStartAndEnd
 * deciding whether braces are added; BeneficiaryWithProof's mapper sets it true for each array
 * element.
 */
package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Proof$$JsonObjectMapper` : JsonMapper<Proof>() {
    override fun parse(parser: JsonParser): Proof? {
        val instance = Proof()

        if (parser.getCurrentToken() == null)
            parser.nextToken()

        // A non-object value, such as null inside an array, is skipped and null is returned.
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

    override fun serialize(obj: Proof?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator!!.writeStartObject()
        }

        if (obj!!.base64Flux != null) {
            generator!!.writeStringField("fluxBase64", obj.base64Flux)
        }
        if (obj.fileName != null) {
            generator!!.writeStringField("nomFichier", obj.fileName)
        }
        if (obj.mimeType != null) {
            generator!!.writeStringField("typeMime", obj.mimeType)
        }

        if (writeStartAndEnd) {
            generator!!.writeEndObject()
        }
    }


    override fun parseField(instance: Proof?, fieldName: String?, parser: JsonParser) {
        if ("fluxBase64".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, in which case the property keeps
            // its empty default.
            parser.getValueAsString(null)?.let { instance!!.base64Flux = it }
        } else if ("nomFichier".equals(fieldName)) {
            parser.getValueAsString(null)?.let { instance!!.fileName = it }
        } else if ("typeMime".equals(fieldName)) {
            parser.getValueAsString(null)?.let { instance!!.mimeType = it }
        }
    }

}
