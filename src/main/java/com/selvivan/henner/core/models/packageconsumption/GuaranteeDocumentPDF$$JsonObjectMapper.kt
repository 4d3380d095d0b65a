/*
 * Maps GuaranteeDocumentPDF to and from a JSON object with five string keys: extension,
 * fluxBase64, identifiant, nomFichier and typeMime. parse checks for an object, then sends each
 * key and its value to parseField. Unknown keys are passed over by skipChildren. serialize writes
 * the same keys in that alphabetical order and only for properties that are not null.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GuaranteeDocumentPDF$$JsonObjectMapper` : JsonMapper<GuaranteeDocumentPDF>() {
    override fun parse(jsonParser: JsonParser): GuaranteeDocumentPDF? {
        val instance = GuaranteeDocumentPDF()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object input, including a JSON null, is consumed and gives null, not an empty
        // instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val s = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, s, jsonParser)
            // This moves past an object or array under a key that parseField ignored, so the loop
            // stays in step with the keys.
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(guaranteeDocumentPDF: GuaranteeDocumentPDF, s: String, jsonParser: JsonParser) {
        // Each key sets one property from getValueAsString(null). A JSON null, an object or an
        // array stores null. fluxBase64 is kept as the raw string and is not decoded here.
        when (s) {
            "extension" -> guaranteeDocumentPDF.extension = jsonParser.getValueAsString(null)
            "fluxBase64" -> guaranteeDocumentPDF.fluxBase64 = jsonParser.getValueAsString(null)
            "identifiant" -> guaranteeDocumentPDF.identifiant = jsonParser.getValueAsString(null)
            "nomFichier" -> guaranteeDocumentPDF.nomFichier = jsonParser.getValueAsString(null)
            "typeMime" -> guaranteeDocumentPDF.typeMime = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(guaranteeDocumentPDF: GuaranteeDocumentPDF, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Each property is written only when it is set, so an empty instance gives {}.
        if (guaranteeDocumentPDF.extension != null) {
            jsonGenerator.writeStringField("extension", guaranteeDocumentPDF.extension)
        }
        if (guaranteeDocumentPDF.fluxBase64 != null) {
            jsonGenerator.writeStringField("fluxBase64", guaranteeDocumentPDF.fluxBase64)
        }
        if (guaranteeDocumentPDF.identifiant != null) {
            jsonGenerator.writeStringField("identifiant", guaranteeDocumentPDF.identifiant)
        }
        if (guaranteeDocumentPDF.nomFichier != null) {
            jsonGenerator.writeStringField("nomFichier", guaranteeDocumentPDF.nomFichier)
        }
        if (guaranteeDocumentPDF.typeMime != null) {
            jsonGenerator.writeStringField("typeMime", guaranteeDocumentPDF.typeMime)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
