/*
 * Reads and writes the JSON form of GetSentDocumentOfRefundWaitingProofRequest with the Jackson
 * streaming API, handling its one "identifiant" field. parse walks the object's fields and hands
 * each one to parseField, and serialize writes the same key back.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetSentDocumentOfRefundWaitingProofRequest$$JsonObjectMapper` : JsonMapper<GetSentDocumentOfRefundWaitingProofRequest>() {
	override fun parse(jp: JsonParser): GetSentDocumentOfRefundWaitingProofRequest? {
		val instance = GetSentDocumentOfRefundWaitingProofRequest()
		// A fresh parser has no current token yet, so it is advanced once before the object check.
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

	override fun parseField(instance: GetSentDocumentOfRefundWaitingProofRequest, fieldName: String, jp: JsonParser) {
		if ("identifiant" == fieldName) {
			// A JSON null keeps the empty-string default instead of assigning null.
			jp.getValueAsString(null)?.let { instance.identifiant = it }
		}
	}

	override fun serialize(`object`: GetSentDocumentOfRefundWaitingProofRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jgen.writeStartObject()
		}
		if (`object`.identifiant != null) {
			jgen.writeStringField("identifiant", `object`.identifiant)
		}
		if (writeStartAndEnd) {
			jgen.writeEndObject()
		}
	}
}
