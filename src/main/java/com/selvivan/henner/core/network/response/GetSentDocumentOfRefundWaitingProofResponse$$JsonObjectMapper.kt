/*
 * Maps GetSentDocumentOfRefundWaitingProofResponse to and from JSON, covering five string fields:
 * identifiant, nomFichier, fluxBase64, extension and typeMime. parse loops over the object's keys
 * and lets parseField pick the matching property, and serialize writes each property that is
 * non-null.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetSentDocumentOfRefundWaitingProofResponse$$JsonObjectMapper` : JsonMapper<GetSentDocumentOfRefundWaitingProofResponse>() {
	override fun parse(jp: JsonParser): GetSentDocumentOfRefundWaitingProofResponse? {
		val instance = GetSentDocumentOfRefundWaitingProofResponse()
		if (jp.getCurrentToken() == null) {
			jp.nextToken()
		}
		// A root that is not an object, for instance an array, is skipped, and parse returns null
		// instead of an empty instance.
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

	override fun parseField(instance: GetSentDocumentOfRefundWaitingProofResponse, fieldName: String, jp: JsonParser) {
		// Keys not listed here fall through the when untouched, and the caller's skipChildren
		// discards any nested value they carry.
		when {
			"extension" == fieldName -> instance.extension = jp.getValueAsString(null)
			"fluxBase64" == fieldName -> instance.fluxBase64 = jp.getValueAsString(null)
			"identifiant" == fieldName -> instance.identifiant = jp.getValueAsString(null)
			"nomFichier" == fieldName -> instance.nomFichier = jp.getValueAsString(null)
			"typeMime" == fieldName -> instance.typeMime = jp.getValueAsString(null)
		}
	}

	override fun serialize(`object`: GetSentDocumentOfRefundWaitingProofResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jgen.writeStartObject()
		}
		if (`object`.extension != null) {
			jgen.writeStringField("extension", `object`.extension)
		}
		// The base64 payload is written as one string field, with no size limit applied here.
		if (`object`.fluxBase64 != null) {
			jgen.writeStringField("fluxBase64", `object`.fluxBase64)
		}
		if (`object`.identifiant != null) {
			jgen.writeStringField("identifiant", `object`.identifiant)
		}
		if (`object`.nomFichier != null) {
			jgen.writeStringField("nomFichier", `object`.nomFichier)
		}
		if (`object`.typeMime != null) {
			jgen.writeStringField("typeMime", `object`.typeMime)
		}
		if (writeStartAndEnd) {
			jgen.writeEndObject()
		}
	}
}
