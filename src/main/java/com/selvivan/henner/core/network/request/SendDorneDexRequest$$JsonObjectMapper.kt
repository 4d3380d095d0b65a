/*
 * Maps SendDorneDexRequest to and from JSON. Its single "beneficiaires" field is an array whose
 * elements are handed to the LoganSquare mapper for BeneficiaryWithProof. parse loops over the
 * object's keys, and parseField reads the array one element at a time. serialize writes the list
 * back as an array, with one nested object per element.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.models.myrequest.dornedex.BeneficiaryWithProof
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SendDorneDexRequest$$JsonObjectMapper` : JsonMapper<SendDorneDexRequest>() {
	companion object {
        /**
         * Looked up once when the class loads, and shared by parsing and serialization of every
         * element.
         */
        @JvmStatic private val beneficiaryWithProofMapper = LoganSquare.mapperFor(BeneficiaryWithProof::class.java)
    }

	override fun parse(jp: JsonParser): SendDorneDexRequest? {
		val instance = SendDorneDexRequest()
		if (jp.getCurrentToken() == null) {
			jp.nextToken()
		}
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		while (jp.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = jp.getCurrentName()
			jp.nextToken()
			parseField(instance, fieldName, jp)
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: SendDorneDexRequest, fieldName: String, jp: JsonParser) {
		if ("beneficiaires" == fieldName) {
			if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
				val collection = ArrayList<BeneficiaryWithProof>()
				// Each nextToken moves onto an element's START_OBJECT, which the element mapper
				// consumes up to its END_OBJECT; for example, [{},{}] gives a two-item list.
				while (jp.nextToken() !== JsonToken.END_ARRAY) {
					val item = beneficiaryWithProofMapper.parse(jp)
					collection.add(item)
				}
				instance.beneficiaires = collection
			} else {
				// The property is non-null, so a missing array becomes an empty list
				instance.beneficiaires = emptyList()
			}

		}
	}

	override fun serialize(`object`: SendDorneDexRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jgen.writeStartObject()
		}

		var lbeneficiairesList = `object`.beneficiaires
		if (lbeneficiairesList != null) {
			// An empty list still writes the key, followed by an empty array.
			jgen.writeFieldName("beneficiaires")
			jgen.writeStartArray()

			lbeneficiairesList.forEach { lbeneficiairesListItem ->
				if (lbeneficiairesListItem != null) {
					beneficiaryWithProofMapper.serialize(lbeneficiairesListItem, jgen, true)
				}
			}

			jgen.writeEndArray()
		}
		if (writeStartAndEnd) {
			jgen.writeEndObject()
		}
	}
}
