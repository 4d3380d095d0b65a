/*
 * Maps CommercialGroup to and from a JSON object keyed "identifiant", "qualite" and "type". parse
 * walks the object's tokens and passes each value to parseField, which stores it under the
 * matching property and ignores other keys. serialize writes only the properties that are not
 * null.
 */
package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CommercialGroup$$JsonObjectMapper` : JsonMapper<CommercialGroup>() {
    override fun parse(parser: JsonParser): CommercialGroup? {
        val instance = CommercialGroup()

        if (parser.getCurrentToken() == null)
            parser.nextToken()

        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        // Each turn reads a key and steps onto its value for parseField. skipChildren then passes
        // over any nested object or array left unread, so an unknown key such as "x": {...} is
        // dropped whole.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }

        return instance
    }

    /**
     * With writeStartAndEnd false only the fields are written, so a caller can put them inside its
     * own object.
     */
    override fun serialize(obj: CommercialGroup?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator!!.writeStartObject()
        }

        if (obj!!.identifier != null) {
            generator!!.writeNumberField("identifiant", obj.identifier!!.toInt())
        }
        if (obj.quality != null) {
            generator!!.writeStringField("qualite", obj.quality)
        }
        if (obj.type != null) {
            generator!!.writeStringField("type", obj.type)
        }

        if (writeStartAndEnd) {
            generator!!.writeEndObject()
        }
    }


    override fun parseField(instance: CommercialGroup?, fieldName: String?, parser: JsonParser) {
        if ("identifiant".equals(fieldName)) {
            instance!!.identifier = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsInt().toInt() else null
        } else if ("qualite".equals(fieldName)) {
            instance!!.quality = parser.getValueAsString(null)
        } else if ("type".equals(fieldName)) {
            instance!!.type = parser.getValueAsString(null)
        }
    }

}
