package com.selvivan.henner.core.models.user

import d.e.a.a.converters.LocalDateTimeConverter
import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

/**
 * JsonObject mapper for [Product].
 */
class `Product$$JsonObjectMapper` : JsonMapper<Product>() {

    /**
     * One converter instance is shared by every parse and serialize call of this mapper.
     */
    companion object {
        @JvmField
        protected val dateTimeConverter = LocalDateTimeConverter()
    }

    /**
     * Parses a JSON object read from `jsonParser` into a new [Product].
     *
     * @param jsonParser The [JsonParser] used for reading data from JSON.
     * @return The parsed instance, or null when the current token is not the start of an object.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Product? {
        val instance = Product()
        // A parser placed before the document is advanced onto its first token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips nested values left unread under unknown keys.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Parses the field named `fieldName` with `jsonParser` into `instance`.
     *
     * @param instance The instance of [Product] to be filled.
     * @param fieldName The name of the field to parse.
     * @param jsonParser The [JsonParser] used for reading data from JSON.
     */
    @Throws(IOException::class)
    override fun parseField(instance: Product, fieldName: String, jsonParser: JsonParser) {
        // dateDebutEffet is handed to the converter while the parser is on its value token. Any
        // field whose key is absent stays null.
        when (fieldName) {
            "dateDebutEffet" -> instance.dateDebutEffet = dateTimeConverter.parse(jsonParser)
            "libelleStructureProduit" -> instance.libelleStructureProduit = jsonParser.getValueAsString(null)
            "produit" -> instance.produit = jsonParser.getValueAsString(null)
        }
    }

    /**
     * Serializes the given [Product] `object` as a JSON object.
     *
     * @param object The instance of [Product] to be serialized.
     * @param jsonGenerator The [JsonGenerator] used for writing data as JSON.
     * @param writeStartAndEnd Whether or not to write START_OBJECT and END_OBJECT tokens when called.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: Product, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Called even when dateDebutEffet is null, so the converter decides what null produces.
        // Passing true makes it write the field name itself.
        dateTimeConverter.serialize(`object`.dateDebutEffet, "dateDebutEffet", true, jsonGenerator)
        if (`object`.libelleStructureProduit != null) {
            jsonGenerator.writeStringField("libelleStructureProduit", `object`.libelleStructureProduit)
        }
        if (`object`.produit != null) {
            jsonGenerator.writeStringField("produit", `object`.produit)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
