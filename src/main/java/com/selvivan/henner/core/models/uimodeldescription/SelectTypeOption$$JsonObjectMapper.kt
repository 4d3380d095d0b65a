package com.selvivan.henner.core.models.uimodeldescription

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

/**
 * JsonObject mapper for [SelectTypeOption].
 */
class `SelectTypeOption$$JsonObjectMapper` : JsonMapper<SelectTypeOption>() {

    /**
     * Parses a JSON object read from `jsonParser` into a new [SelectTypeOption].
     *
     * @param jsonParser The [JsonParser] used for reading data from JSON.
     * @return The parsed instance, or null when the current token is not the start of an object.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SelectTypeOption? {
        val instance = SelectTypeOption()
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
            // Values under other keys, including nested objects and arrays, are skipped here.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Parses the field named `fieldName` with `jsonParser` into `instance`.
     *
     * @param instance The instance of [SelectTypeOption] to be filled.
     * @param fieldName The name of the field to parse.
     * @param jsonParser The [JsonParser] used for reading data from JSON.
     */
    @Throws(IOException::class)
    override fun parseField(instance: SelectTypeOption, fieldName: String, jsonParser: JsonParser) {
        // Only these two keys are read: code comes from "CC" and value from the empty key,
        // matching serialize.
        when (fieldName) {
            "CC" -> instance.code = jsonParser.getValueAsString(null)
            "" -> instance.value = jsonParser.getValueAsString(null)
        }
    }

    /**
     * Serializes the given [SelectTypeOption] `object` as a JSON object.
     *
     * @param object The instance of [SelectTypeOption] to be serialized.
     * @param jsonGenerator The [JsonGenerator] used for writing data as JSON.
     * @param writeStartAndEnd Whether or not to write START_OBJECT and END_OBJECT tokens when called.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: SelectTypeOption, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are omitted, so an instance with neither set writes an empty object.
        if (`object`.code != null) {
            jsonGenerator.writeStringField("CC", `object`.code)
        }
        if (`object`.value != null) {
            jsonGenerator.writeStringField("", `object`.value)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
