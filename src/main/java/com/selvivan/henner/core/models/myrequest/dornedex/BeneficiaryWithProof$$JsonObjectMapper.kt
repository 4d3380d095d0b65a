package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import d.f.a.a.JsonGenerator
import d.f.a.a.JsonParser
import d.f.a.a.JsonToken

class `BeneficiaryWithProof$$JsonObjectMapper` : JsonMapper<BeneficiaryWithProof>() {
    companion object {
        /**
         * The Proof mapper is looked up once and shared by every instance of this mapper.
         */
        private val proofMapper: JsonMapper<Proof>? = LoganSquare.mapperFor(Proof::class.java)
    }

    override fun parse(parser: JsonParser): BeneficiaryWithProof? {
        var instance: BeneficiaryWithProof? = BeneficiaryWithProof()

        if (parser.g() == null)
            parser.W()

        if (parser.g() != JsonToken.START_OBJECT) {
            parser.f0()
            return null
        }

        while (parser.W() != JsonToken.END_OBJECT) {
            val fieldName = parser.f()
            parser.W()
            parseField(instance, fieldName, parser)
            parser.f0()
        }

        return instance
    }

    override fun serialize(obj: BeneficiaryWithProof?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator!!.I()
        }

        if (obj!!.identifier != null) {
            generator!!.R("identifiant", obj.identifier)
        }

        // Proofs are written as a JSON array under justificatifs. Each one goes through the Proof
        // mapper with its own braces.
        val list1 = obj.proofs

        if (list1 != null) {
            generator!!.h("justificatifs")
            generator.E()

            for (obj1 in list1) {
                // Null entries are skipped, so the written array can be shorter than the list.
                if (obj1 != null) {
                    proofMapper!!.serialize(obj1, generator, true)
                }
            }

            generator.f()
        }

        if (writeStartAndEnd) {
            generator!!.g()
        }
    }


    /**
     * Keys other than identifiant and justificatifs are ignored.
     */
    override fun parseField(instance: BeneficiaryWithProof?, fieldName: String?, parser: JsonParser) {
        if ("identifiant".equals(fieldName)) {
            instance!!.identifier = parser.J(null)
        } else if ("justificatifs".equals(fieldName)) {
            // Each array element is parsed by the Proof mapper until END_ARRAY.
            if (parser.g() == JsonToken.START_ARRAY) {
                val list = ArrayList<Proof>()

                while (parser.W() != JsonToken.END_ARRAY) {
                    list.add(proofMapper!!.parse(parser))
                }

                // The parsed list replaces the default empty list.
                instance!!.proofs = list
            } else {
                instance!!.proofs = null!!
            }
        }
    }

}
