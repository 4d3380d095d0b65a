/*
 * Converts Document to and from JSON by the same walk as the other mappers here. parse checks for
 * an object and loops over its keys, and parseField stores each known key in its property.
 * serialize writes the non-null properties back in alphabetical key order.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * JSON mapper for the package document.
 */

class `Document$$JsonObjectMapper` : JsonMapper<Document>() {

    override fun parse(jsonParser: JsonParser): Document? {
        val instance = Document()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // For a value that is not an object, skipChildren steps over a whole array, so a
            // caller reading array elements keeps its position.
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Document, fieldName: String?, jsonParser: JsonParser) {
        if ("extension" == fieldName) {
            instance.extension = jsonParser.getValueAsString(null)
        } else if ("identifiant" == fieldName) {
            // identifiant and identifiantType stay null only for an explicit JSON null. A value
            // such as 7 becomes 7, while a string token makes getIntValue throw.
            instance.identifiant = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL)
                jsonParser.getIntValue()
            else
                null
        } else if ("identifiantType" == fieldName) {
            instance.identifiantType = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL)
                jsonParser.getIntValue()
            else
                null
        } else if ("nomFichier" == fieldName) {
            instance.nomFichier = jsonParser.getValueAsString(null)
        } else if ("taille" == fieldName) {
            // taille is read as text, so a numeric size such as 2048 is stored as "2048" and
            // written back as a string.
            instance.taille = jsonParser.getValueAsString(null)
        } else if ("titre" == fieldName) {
            instance.titre = jsonParser.getValueAsString(null)
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, into an object the caller has
     * opened. Null properties are left out.
     */
    override fun serialize(instance: Document, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.extension != null) {
            jsonGenerator.writeStringField("extension", instance.extension!!)
        }
        if (instance.identifiant != null) {
            jsonGenerator.writeNumberField("identifiant", instance.identifiant!!)
        }
        if (instance.identifiantType != null) {
            jsonGenerator.writeNumberField("identifiantType", instance.identifiantType!!)
        }
        if (instance.nomFichier != null) {
            jsonGenerator.writeStringField("nomFichier", instance.nomFichier!!)
        }
        if (instance.taille != null) {
            jsonGenerator.writeStringField("taille", instance.taille!!)
        }
        if (instance.titre != null) {
            jsonGenerator.writeStringField("titre", instance.titre!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
