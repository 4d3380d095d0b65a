/*
 * Converts GetURLTeladocRequest to and from JSON through Jackson's streaming parser and generator,
 * handling only its "idAyantDroit" string.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetURLTeladocRequest$$JsonObjectMapper` : JsonMapper<GetURLTeladocRequest>() {
	override fun parse(jp: JsonParser): GetURLTeladocRequest? {
		val instance = GetURLTeladocRequest()
		if (jp.getCurrentToken() == null) {
			jp.nextToken()
		}
		// Anything other than an object, such as an array or a bare string, is skipped whole and
		// yields null.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		while (jp.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = jp.getCurrentName()
			jp.nextToken()
			parseField(instance, fieldName, jp)
			// Skips the value of any unknown field that is an object or array; for scalars it does
			// nothing.
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: GetURLTeladocRequest, fieldName: String, jp: JsonParser) {
		if ("idAyantDroit" == fieldName) {
			jp.getValueAsString(null)?.let { instance.idAyantDroit = it }
		}
	}

	override fun serialize(`object`: GetURLTeladocRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jgen.writeStartObject()
		}
		if (`object`.idAyantDroit != null) {
			jgen.writeStringField("idAyantDroit", `object`.idAyantDroit)
		}
		if (writeStartAndEnd) {
			jgen.writeEndObject()
		}
	}
}
