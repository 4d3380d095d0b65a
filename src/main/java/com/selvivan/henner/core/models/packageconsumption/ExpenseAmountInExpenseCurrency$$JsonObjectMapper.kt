/*
 * Maps ExpenseAmountInExpenseCurrency to and from a JSON object with the keys codeDevise and
 * valeur. The parse loop hands each key to parseField and then skips any nested value left behind.
 * serialize writes only the properties that are not null.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ExpenseAmountInExpenseCurrency$$JsonObjectMapper` : JsonMapper<ExpenseAmountInExpenseCurrency>() {
    override fun parse(jsonParser: JsonParser): ExpenseAmountInExpenseCurrency? {
        val instance = ExpenseAmountInExpenseCurrency()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass reads the key name, moves to its value and fills the matching property. Keys
        // that match nothing leave the instance unchanged.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val s = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, s, jsonParser)
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(expenseAmountInExpenseCurrency: ExpenseAmountInExpenseCurrency, s: String, jsonParser: JsonParser) {
        // Numeric or boolean values are stored as their text, for example 7 gives "7". A JSON null
        // gives null.
        when (s) {
            "codeDevise" -> expenseAmountInExpenseCurrency.currencyCode = jsonParser.getValueAsString(null)
            "valeur" -> expenseAmountInExpenseCurrency.value = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(expenseAmountInExpenseCurrency: ExpenseAmountInExpenseCurrency, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these two keys inside an object it has opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (expenseAmountInExpenseCurrency.currencyCode != null) {
            jsonGenerator.writeStringField("codeDevise", expenseAmountInExpenseCurrency.currencyCode)
        }
        if (expenseAmountInExpenseCurrency.value != null) {
            jsonGenerator.writeStringField("valeur", expenseAmountInExpenseCurrency.value)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
