/*
 * Converts BankDetailFieldDescription to and from JSON with Jackson's streaming parser and
 * generator, under the LoganSquare JsonMapper contract. parse puts the parser on a START_OBJECT,
 * walks each field name and hands the value token to parseField, which matches the name and sets
 * the matching property; names it does not know fall through and their values are skipped.
 * serialize writes each non-null property as a field, with options as a nested object, and leaves
 * the rest out. A parsed then serialized object therefore keeps only the keys that had non-null
 * values.
 */
package com.selvivan.henner.core.models.uimodeldescription

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

/**
 * JsonObject mapper for [BankDetailFieldDescription].
 */
class `BankDetailFieldDescription$$JsonObjectMapper` : JsonMapper<BankDetailFieldDescription>() {

    /**
     * Parses a JSON object read from `jsonParser` into a new [BankDetailFieldDescription].
     *
     * @param jsonParser The [JsonParser] used for reading data from JSON.
     * @return The parsed instance, or null when the current token is not the start of an object.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): BankDetailFieldDescription? {
        // The instance is built before the token check, so on non-object input it is discarded and
        // null is returned.
        val instance = BankDetailFieldDescription()
        // A fresh parser has no current token yet, so advancing once puts it on the first token,
        // while a parser that is already positioned keeps its place.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // On any other token, skipChildren moves past a whole array, or does nothing for a
            // scalar, so the parser stays in step, and null marks the value as absent.
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME; the loop ends on this object's own END_OBJECT because
        // nested values are consumed before the next pass.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the name to its value, so parseField sees the value token as current.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If the value is an object or array that parseField did not consume, such as an
            // unknown field holding an object, this jumps to its matching end; for scalars, and
            // for options already read to its END_OBJECT, it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Parses the field named `fieldName` with `jsonParser` into `instance`.
     *
     * @param instance The instance of [BankDetailFieldDescription] to be filled.
     * @param fieldName The name of the field to parse.
     * @param jsonParser The [JsonParser] used for reading data from JSON.
     */
    @Throws(IOException::class)
    override fun parseField(instance: BankDetailFieldDescription, fieldName: String, jsonParser: JsonParser) {
        // Boolean and byte fields turn JSON null into Kotlin null explicitly, since valueAsBoolean
        // and valueAsInt would give false and 0 for it, while getValueAsString(null) already
        // yields null. For longueurMax and longueurMin, toByte keeps the low eight bits, so 300 is
        // stored as 44. A repeated key is assigned again and the last value wins.
        when (fieldName) {
            "estNumerique" -> instance.estNumerique = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "estPresent" -> instance.estPresent = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "estRequis" -> instance.estRequis = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "estRequisSiPasDeBic" -> instance.estRequisSiPasDeBic = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "infobulle" -> instance.infobulle = jsonParser.getValueAsString(null)
            "infobullePrecisee" -> instance.infobullePrecisee = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "libelle" -> instance.libelle = jsonParser.getValueAsString(null)
            "libellePrecise" -> instance.libellePrecise = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "longueurMax" -> instance.longueurMax = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsInt.toByte()
            "longueurMaxPrecisee" -> instance.longueurMaxPrecisee = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "longueurMin" -> instance.longueurMin = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsInt.toByte()
            "longueurMinPrecisee" -> instance.longueurMinPrecisee = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "options" -> {

                // Only a JSON object becomes a map; null, an array or a scalar leaves options
                // null, and an array is then skipped by the loop in parse.
                if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                    // LinkedHashMap keeps the keys in document order, and serialize writes them
                    // back in that order.
                    val mapOptions = LinkedHashMap<String, String?>()
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        // On each pass the current token is the option's FIELD_NAME, so text is
                        // its key.
                        val optionValue = jsonParser.text
                        jsonParser.nextToken()
                        // A JSON null is kept as an entry with a null value rather than dropped,
                        // so the key survives a round trip.
                        if (jsonParser.currentToken === JsonToken.VALUE_NULL) {
                            mapOptions[optionValue] = null
                        } else {
                            mapOptions[optionValue] = jsonParser.getValueAsString(null)
                        }
                    }
                    instance.options = mapOptions
                } else {
                    instance.options = null
                }
            }
            "type" -> instance.type = jsonParser.getValueAsString(null)
        }
    }

    /**
     * Serializes the given [BankDetailFieldDescription] `object` as a JSON object.
     *
     * @param object The instance of [BankDetailFieldDescription] to be serialized.
     * @param jsonGenerator The [JsonGenerator] used for writing data as JSON.
     * @param writeStartAndEnd Whether or not to write START_OBJECT and END_OBJECT tokens when called.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: BankDetailFieldDescription, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller that has already opened an object add these fields into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A property is written only when it is non-null; a null one produces no key at all, not a
        // JSON null.
        if (`object`.estNumerique != null) {
            jsonGenerator.writeBooleanField("estNumerique", `object`.estNumerique!!)
        }
        if (`object`.estPresent != null) {
            jsonGenerator.writeBooleanField("estPresent", `object`.estPresent!!)
        }
        if (`object`.estRequis != null) {
            jsonGenerator.writeBooleanField("estRequis", `object`.estRequis!!)
        }
        if (`object`.estRequisSiPasDeBic != null) {
            jsonGenerator.writeBooleanField("estRequisSiPasDeBic", `object`.estRequisSiPasDeBic!!)
        }
        if (`object`.infobulle != null) {
            jsonGenerator.writeStringField("infobulle", `object`.infobulle)
        }
        if (`object`.infobullePrecisee != null) {
            jsonGenerator.writeBooleanField("infobullePrecisee", `object`.infobullePrecisee!!)
        }
        if (`object`.libelle != null) {
            jsonGenerator.writeStringField("libelle", `object`.libelle)
        }
        if (`object`.libellePrecise != null) {
            jsonGenerator.writeBooleanField("libellePrecise", `object`.libellePrecise!!)
        }
        if (`object`.longueurMax != null) {
            // The byte is widened to Short, which keeps its sign, so a stored 44 is written as 44
            // and a stored -56 as -56.
            jsonGenerator.writeNumberField("longueurMax", `object`.longueurMax!!.toShort())
        }
        if (`object`.longueurMaxPrecisee != null) {
            jsonGenerator.writeBooleanField("longueurMaxPrecisee", `object`.longueurMaxPrecisee!!)
        }
        if (`object`.longueurMin != null) {
            jsonGenerator.writeNumberField("longueurMin", `object`.longueurMin!!.toShort())
        }
        if (`object`.longueurMinPrecisee != null) {
            jsonGenerator.writeBooleanField("longueurMinPrecisee", `object`.longueurMinPrecisee!!)
        }
        // Entries are written in the map's iteration order, and an empty map gives an empty
        // object.
        if (null != `object`.options) {
            jsonGenerator.writeFieldName("options")
            jsonGenerator.writeStartObject()

            for ((key, value) in `object`.options!!) {
                jsonGenerator.writeFieldName(key.toString())
                // Null entry values are written as JSON null, which matches how parseField stores
                // them.
                if (null != value) {
                    jsonGenerator.writeString(value)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.type != null) {
            jsonGenerator.writeStringField("type", `object`.type)
        }
        // Closes the object only if this call opened it.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
