/*
 * Reads and writes PaymentAmount as a JSON object with the keys codeDevise and valeur, using
 * Jackson streaming. Input that is not an object gives null, and unknown keys are ignored.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PaymentAmount$$JsonObjectMapper` : JsonMapper<PaymentAmount>() {
    override fun parse(jsonParser: JsonParser): PaymentAmount? {
        val instance = PaymentAmount()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // The loop ends on END_OBJECT. skipChildren after each field keeps the parser aligned when
        // an ignored key holds an object or an array.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val s = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, s, jsonParser)
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(paymentAmount: PaymentAmount, s: String, jsonParser: JsonParser) {
        when (s) {
            "codeDevise" -> paymentAmount.currencyCode = jsonParser.getValueAsString(null)
            "valeur" -> paymentAmount.value = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(paymentAmount: PaymentAmount, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // A property that is not set produces no key at all, rather than a JSON null.
        if (paymentAmount.currencyCode != null) {
            jsonGenerator.writeStringField("codeDevise", paymentAmount.currencyCode)
        }
        if (paymentAmount.value != null) {
            jsonGenerator.writeStringField("valeur", paymentAmount.value)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
