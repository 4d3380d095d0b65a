/*
 * Converts ConsumptionBeneficiary to and from JSON with the same token walk as the other mappers
 * in this package. parse reads one object, and parseField sets NNI, identifiant, nom or prenom by
 * exact key. serialize writes back only the properties that are not null.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 *
 * JSON mapper for the line of act in package consumption's beneficiary.
 */

class `ConsumptionBeneficiary$$JsonObjectMapper` : JsonMapper<ConsumptionBeneficiary>() {

    override fun parse(jsonParser: JsonParser): ConsumptionBeneficiary? {
        val instance = ConsumptionBeneficiary()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the body of an unknown key whose value is an object or array, so
            // {"x":[1,2],"nom":"A"} still sets nom.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ConsumptionBeneficiary, fieldName: String?, jsonParser: JsonParser) {
        if ("NNI" == fieldName) {
            instance.NNI = jsonParser.getValueAsString(null)
        } else if ("identifiant" == fieldName) {
            // Only an explicit JSON null leaves identifiant null. A quoted number such as "42" is
            // not a numeric token, so getIntValue makes Jackson throw.
            instance.identifiant = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL)
                jsonParser.getIntValue()
            else
                null
        } else if ("nom" == fieldName) {
            instance.nom = jsonParser.getValueAsString(null)
        } else if ("prenom" == fieldName) {
            instance.prenom = jsonParser.getValueAsString(null)
        }
    }

    /**
     * NNI, identifiant, nom and prenom are written in that order. With writeStartAndEnd false,
     * they go into an object that the caller opens and closes.
     */
    override fun serialize(instance: ConsumptionBeneficiary, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.NNI != null) {
            jsonGenerator.writeStringField("NNI", instance.NNI!!)
        }
        if (instance.identifiant != null) {
            jsonGenerator.writeNumberField("identifiant", instance.identifiant!!)
        }
        if (instance.nom != null) {
            jsonGenerator.writeStringField("nom", instance.nom!!)
        }
        if (instance.prenom != null) {
            jsonGenerator.writeStringField("prenom", instance.prenom!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
