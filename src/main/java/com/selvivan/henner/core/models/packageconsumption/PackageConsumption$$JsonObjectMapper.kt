/*
 * Converts PackageConsumption to and from JSON with the keys code, compteurs, libelle and
 * ligneActes. parse makes sure the input is an object, then sends each key to parseField. There,
 * compteurs is read as a list of strings and ligneActes as a list of ActLine through the shared
 * actLineMapper. serialize writes the same keys in that order and skips null properties and null
 * list entries.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PackageConsumption$$JsonObjectMapper` : JsonMapper<PackageConsumption>() {
    companion object {
        /**
         * Looked up once and shared, so parsing or writing many ActLine items does not repeat the
         * lookup.
         */
        private val actLineMapper: JsonMapper<ActLine> = LoganSquare.mapperFor(ActLine::class.java)
    }

    override fun parse(jsonParser: JsonParser): PackageConsumption? {
        val instance = PackageConsumption()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A JSON null or any other non-object value is consumed and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val s = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, s, jsonParser)
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(packageConsumption: PackageConsumption, s: String, jsonParser: JsonParser) {
        when (s) {
            "code" -> packageConsumption.code = jsonParser.getValueAsString(null)
            "compteurs" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection_compteurs = ArrayList<String?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection_compteurs.add(jsonParser.getValueAsString(null))
                }
                packageConsumption.compteurs = collection_compteurs
            } else {
                packageConsumption.compteurs = null
            }
            "libelle" -> packageConsumption.libelle = jsonParser.getValueAsString(null)
            "ligneActes" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection_ligneActes = ArrayList<ActLine>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection_ligneActes.add(actLineMapper.parse(jsonParser))
                }
                packageConsumption.ligneActes = collection_ligneActes
            } else {
                packageConsumption.ligneActes = null
            }
        }
    }

    override fun serialize(packageConsumption: PackageConsumption, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false writes only the fields, for a caller that has already opened the enclosing
        // object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (packageConsumption.code != null) {
            jsonGenerator.writeStringField("code", packageConsumption.code)
        }
        val collection_compteurs = packageConsumption.compteurs
        if (collection_compteurs != null) {
            jsonGenerator.writeFieldName("compteurs")
            jsonGenerator.writeStartArray()

            for (arrayItem in collection_compteurs) {
                // Null entries are dropped, so the list ["a", null, "3"] from parsing is written
                // as ["a","3"] and comes back one element shorter.
                if (arrayItem != null) {
                    jsonGenerator.writeString(arrayItem)
                }
            }

            jsonGenerator.writeEndArray()
        }
        if (packageConsumption.libelle != null) {
            jsonGenerator.writeStringField("libelle", packageConsumption.libelle)
        }
        val collection_ligneActes = packageConsumption.ligneActes
        if (collection_ligneActes != null) {
            jsonGenerator.writeFieldName("ligneActes")
            jsonGenerator.writeStartArray()

            for (arrayItem in collection_ligneActes) {
                // Each ActLine is written as its own object, because true makes the nested mapper
                // open and close it.
                if (arrayItem != null) {
                    actLineMapper.serialize(arrayItem, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
