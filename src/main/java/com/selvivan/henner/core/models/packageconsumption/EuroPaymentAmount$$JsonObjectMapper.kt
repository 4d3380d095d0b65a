/*
 * Reads and writes EuroPaymentAmount as a JSON object with the keys codeDevise and valeur, using
 * Jackson streaming. parse returns null for anything that is not an object and passes each key to
 * parseField. Unknown keys are skipped.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EuroPaymentAmount$$JsonObjectMapper` : JsonMapper<EuroPaymentAmount>() {

    override fun parse(jsonParser: JsonParser): EuroPaymentAmount? {
        val instance = EuroPaymentAmount()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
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

    override fun parseField(euroPaymentAmount: EuroPaymentAmount, s: String, jsonParser: JsonParser) {
        // getValueAsString(null) turns scalars into text, so "valeur": 12.5 gives "12.5". A JSON
        // null, an object or an array gives null.
        when (s) {
            "codeDevise" -> euroPaymentAmount.currencyCode = jsonParser.getValueAsString(null)
            "valeur" -> euroPaymentAmount.value = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(euroPaymentAmount: EuroPaymentAmount, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null properties are left out instead of being written as JSON null, so parsing the
        // output leaves them null again.
        if (euroPaymentAmount.currencyCode != null) {
            jsonGenerator.writeStringField("codeDevise", euroPaymentAmount.currencyCode)
        }
        if (euroPaymentAmount.value != null) {
            jsonGenerator.writeStringField("valeur", euroPaymentAmount.value)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
