/*
 * Converts ActLine to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField. parseField
 * stores scalars directly and passes nested objects to the ConsumptionBeneficiary,
 * ExpenseAmountInExpenseCurrency, PaymentAmount and EuroPaymentAmount mappers held in the
 * companion. serialize writes the non-null properties back through the same mappers. Keys are
 * matched by exact, case-sensitive name, and unknown keys are skipped.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * JSON mapper for the line of act in package consumption.
 */

class `ActLine$$JsonObjectMapper` : JsonMapper<ActLine>() {

    override fun parse(jsonParser: JsonParser): ActLine? {
        val instance = ActLine()
        // A parser that has not been advanced has no current token, so it is moved to the first
        // one. A parser already placed by a caller, as for a nested value, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything but an object, such as null, a string or an array, gives null. skipChildren
        // moves past a whole array so that the caller's parser stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a key, moves to its value and dispatches it. For example,
        // {"codeActe":"X","extra":{"a":1}} sets codeActe and skips extra entirely.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // For an unknown object or array value the parser still sits on the opening token, and
            // this jumps to the matching close so the next nextToken reads a key. After a handled
            // field it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ActLine, fieldName: String?, jsonParser: JsonParser) {
        if ("beneficiaire" == fieldName) {
            // The nested mapper starts at the value's START_OBJECT and reads through its
            // END_OBJECT. A value that is not an object yields null.
            instance.beneficiaire = CONSUMPTIONBENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("codeActe" == fieldName) {
            // getValueAsString returns the text of a string, the literal text of a number or
            // boolean, and null for a JSON null.
            instance.codeActe = jsonParser.getValueAsString(null)
        } else if ("dateDebutSoins" == fieldName) {
            instance.dateDebutSoins = jsonParser.getValueAsString(null)
        } else if ("dateFinSoins" == fieldName) {
            instance.dateFinSoins = jsonParser.getValueAsString(null)
        } else if ("groupeVtex" == fieldName) {
            instance.groupeVtex = jsonParser.getValueAsString(null)
        } else if ("libelleCourtActe" == fieldName) {
            instance.libelleCourtActe = jsonParser.getValueAsString(null)
        } else if ("libelleLongActe" == fieldName) {
            instance.libelleLongActe = jsonParser.getValueAsString(null)
        } else if ("montantDepenseEnDeviseDepense" == fieldName) {
            instance.montantDepenseEnDeviseDepense = EXPENSEAMOUNTINEXPENSECURRENCY__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("montantReglement" == fieldName) {
            instance.montantReglement = PAYMENTAMOUNT__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("montantReglementEuro" == fieldName) {
            instance.montantReglementEuro = EUROPAYMENTAMOUNT__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("nombreActe" == fieldName) {
            // A JSON null stays null rather than 0. A quoted value such as "3" is not a numeric
            // token, so getIntValue makes Jackson throw.
            instance.nombreActe = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL)
                jsonParser.getIntValue()
            else
                null
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object that the caller opens and closes.
     * Null properties are left out rather than written as null, and keys are written in
     * alphabetical order.
     */
    override fun serialize(instance: ActLine, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.beneficiaire != null) {
            jsonGenerator.writeFieldName("beneficiaire")
            // Nested objects are written with writeStartAndEnd true, so they get their own braces
            // after the field name.
            CONSUMPTIONBENEFICIARY__JSONOBJECTMAPPER.serialize(instance.beneficiaire!!, jsonGenerator, true)
        }
        if (instance.codeActe != null) {
            jsonGenerator.writeStringField("codeActe", instance.codeActe!!)
        }
        if (instance.dateDebutSoins != null) {
            jsonGenerator.writeStringField("dateDebutSoins", instance.dateDebutSoins!!)
        }
        if (instance.dateFinSoins != null) {
            jsonGenerator.writeStringField("dateFinSoins", instance.dateFinSoins!!)
        }
        if (instance.groupeVtex != null) {
            jsonGenerator.writeStringField("groupeVtex", instance.groupeVtex!!)
        }
        if (instance.libelleCourtActe != null) {
            jsonGenerator.writeStringField("libelleCourtActe", instance.libelleCourtActe!!)
        }
        if (instance.libelleLongActe != null) {
            jsonGenerator.writeStringField("libelleLongActe", instance.libelleLongActe!!)
        }
        if (instance.montantDepenseEnDeviseDepense != null) {
            jsonGenerator.writeFieldName("montantDepenseEnDeviseDepense")
            EXPENSEAMOUNTINEXPENSECURRENCY__JSONOBJECTMAPPER.serialize(instance.montantDepenseEnDeviseDepense!!, jsonGenerator, true)
        }
        if (instance.montantReglement != null) {
            jsonGenerator.writeFieldName("montantReglement")
            PAYMENTAMOUNT__JSONOBJECTMAPPER.serialize(instance.montantReglement!!, jsonGenerator, true)
        }
        if (instance.montantReglementEuro != null) {
            jsonGenerator.writeFieldName("montantReglementEuro")
            EUROPAYMENTAMOUNT__JSONOBJECTMAPPER.serialize(instance.montantReglementEuro!!, jsonGenerator, true)
        }
        if (instance.nombreActe != null) {
            jsonGenerator.writeNumberField("nombreActe", instance.nombreActe!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * The four nested mappers are looked up once, when the companion is initialized, and then
     * shared by every call.
     */
    companion object {

        private val EXPENSEAMOUNTINEXPENSECURRENCY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExpenseAmountInExpenseCurrency::class.java)
        private val EUROPAYMENTAMOUNT__JSONOBJECTMAPPER = LoganSquare.mapperFor(EuroPaymentAmount::class.java)
        private val PAYMENTAMOUNT__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaymentAmount::class.java)
        private val CONSUMPTIONBENEFICIARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ConsumptionBeneficiary::class.java)
    }
}
