/*
 * Converts GetConsumptionCounterRequest to and from a JSON object with the string keys annee and
 * identifiantBeneficiaire. It uses the same token loop as the other request mappers.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetConsumptionCounterRequest$$JsonObjectMapper` : JsonMapper<GetConsumptionCounterRequest>() {
    override fun parse(jp: JsonParser): GetConsumptionCounterRequest? {
        val instance = GetConsumptionCounterRequest()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Input that is not an object is skipped and yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past any nested value that parseField left unread.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetConsumptionCounterRequest, fieldName: String?, jp: JsonParser) {
        if ("annee" == fieldName) {
            // A null or non-scalar value is ignored, keeping the empty-string default instead of
            // storing null.
            jp.getValueAsString(null)?.let { instance.annee = it }
        } else if ("identifiantBeneficiaire" == fieldName) {
            jp.getValueAsString(null)?.let { instance.identifiantBeneficiaire = it }
        }
    }

    override fun serialize(instance: GetConsumptionCounterRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Both strings are written, so a new request gives
        // {"annee":"","identifiantBeneficiaire":""}.
        if (instance.annee != null) {
            jgen.writeStringField("annee", instance.annee)
        }
        if (instance.identifiantBeneficiaire != null) {
            jgen.writeStringField("identifiantBeneficiaire", instance.identifiantBeneficiaire)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
