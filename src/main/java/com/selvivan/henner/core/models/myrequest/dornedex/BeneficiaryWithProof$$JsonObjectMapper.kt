/*
 * Maps BeneficiaryWithProof to and from a JSON object with a string "identifiant" and an array
 * "justificatifs" of proof objects. Each array element is read and written through the Proof
 * mapper held in the companion, so the nested object format is defined in one place. Other keys
 * are skipped.
 */
package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BeneficiaryWithProof$$JsonObjectMapper` : JsonMapper<BeneficiaryWithProof>() {
    companion object {
        /**
         * Looked up once from LoganSquare and shared by every parse and serialize call.
         */
        private val proofMapper: JsonMapper<Proof>? = LoganSquare.mapperFor(Proof::class.java)
    }

    override fun parse(parser: JsonParser): BeneficiaryWithProof? {
        val instance = BeneficiaryWithProof()

        if (parser.getCurrentToken() == null)
            parser.nextToken()

        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }

        return instance
    }

    override fun serialize(obj: BeneficiaryWithProof?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator!!.writeStartObject()
        }

        if (obj!!.identifier != null) {
            generator!!.writeStringField("identifiant", obj.identifier)
        }

        val list1 = obj.proofs

        if (list1 != null) {
            generator!!.writeFieldName("justificatifs")
            generator.writeStartArray()

            // Each proof is written with its own braces, since the call passes true; null entries
            // are left out of the array.
            for (obj1 in list1) {
                if (obj1 != null) {
                    proofMapper!!.serialize(obj1, generator, true)
                }
            }

            generator.writeEndArray()
        }

        if (writeStartAndEnd) {
            generator!!.writeEndObject()
        }
    }


    override fun parseField(instance: BeneficiaryWithProof?, fieldName: String?, parser: JsonParser) {
        if ("identifiant".equals(fieldName)) {
            // A null or missing identifier leaves the default empty string.
            parser.getValueAsString(null)?.let { instance!!.identifier = it }
        } else if ("justificatifs".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<Proof>()

                // nextToken puts the parser on each element's START_OBJECT, and proofMapper.parse
                // consumes through its END_OBJECT, so the loop resumes at the next element or at
                // END_ARRAY.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(proofMapper!!.parse(parser))
                }

                instance!!.proofs = list
            } else {
                // A non-array value, for example "justificatifs": null, yields an empty list.
                instance!!.proofs = ArrayList()
            }
        }
    }

}
