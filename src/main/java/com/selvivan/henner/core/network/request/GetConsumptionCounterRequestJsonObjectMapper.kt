package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetConsumptionCounterRequest$$JsonObjectMapper` : JsonMapper<GetConsumptionCounterRequest>() {
    override fun parse(jp: JsonParser): GetConsumptionCounterRequest? {
        var instance: GetConsumptionCounterRequest? = GetConsumptionCounterRequest()
        if (jp.g() == null) {
            jp.W()
        }
        // Non-object input yields null.
        if (jp.g() != JsonToken.START_OBJECT) {
            jp.f0()
            return null
        }
        // Fields may arrive in any order, since each is matched by name.
        while (jp.W() !== JsonToken.END_OBJECT) {
            val fieldName = jp.f()
            jp.W()
            parseField(instance, fieldName, jp)
            jp.f0()
        }
        return instance
    }

    override fun parseField(instance: GetConsumptionCounterRequest, fieldName: String?, jp: JsonParser) {
        if ("annee" == fieldName) {
            instance.annee = jp.J(null)
        } else if ("identifiantBeneficiaire" == fieldName) {
            instance.identifiantBeneficiaire = jp.J(null)
        }
    }

    override fun serialize(instance: GetConsumptionCounterRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.I()
        }
        // annee is always written before identifiantBeneficiaire, whatever the declaration order.
        if (instance.annee != null) {
            jgen.R("annee", instance.annee)
        }
        if (instance.identifiantBeneficiaire != null) {
            jgen.R("identifiantBeneficiaire", instance.identifiantBeneficiaire)
        }
        if (writeStartAndEnd) {
            jgen.g()
        }
    }

}
