/*
 * Reads and writes InsuranceCardSendModeResponse as JSON, handling its single "messagePopupCR"
 * string through the usual parse loop, parseField dispatch and serialize.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `InsuranceCardSendModeResponse$$JsonObjectMapper` : JsonMapper<InsuranceCardSendModeResponse>() {
	override fun parse(jp: JsonParser): InsuranceCardSendModeResponse? {
		val instance = InsuranceCardSendModeResponse()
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
	override fun parseField(instance: InsuranceCardSendModeResponse, fieldName: String, jp: JsonParser) {
		when {
			"messagePopupCR" == fieldName -> instance.messagePopupCR = jp.getValueAsString(null)
		}
	}
	override fun serialize(`object`: InsuranceCardSendModeResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jgen.writeStartObject()
		}
		// When messagePopupCR is null the key is left out rather than written as JSON null, while
		// an empty string is still written.
		if (`object`.messagePopupCR != null) {
			jgen.writeStringField("messagePopupCR", `object`.messagePopupCR)
		}
		if (writeStartAndEnd) {
			jgen.writeEndObject()
		}
	}
}
