/*
 * Converts UrlDalbeviaRequest to and from JSON with Jackson's streaming API. parse reads one
 * object key by key through parseField, and serialize writes both properties.
 */
package com.selvivan.henner.core.models.pelviFen

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix.
class `UrlDalbeviaRequest$$JsonObjectMapper` : JsonMapper<UrlDalbeviaRequest>() {

    override fun parse(jsonParser: JsonParser): UrlDalbeviaRequest? {
        val instance = UrlDalbeviaRequest()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UrlDalbeviaRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("idAyantDroit" == fieldName) {
            // Assigns only when getValueAsString gives a value. A JSON null or an object under
            // this key keeps the current value, which on a fresh instance is the empty-string
            // default.
            jsonParser.getValueAsString(null)?.let { instance.idAyantDroit = it }
        } else if ("partenaire" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.partenaire = it }
        }
    }

    /**
     * Both keys are always written, since the properties cannot be null. An unset one appears as
     * an empty string, for example {"idAyantDroit":"","partenaire":""}.
     */
    override fun serialize(instance: UrlDalbeviaRequest, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.idAyantDroit != null) {
            jsonGenerator.writeStringField("idAyantDroit", instance.idAyantDroit)
        }
        if (instance.partenaire != null) {
            jsonGenerator.writeStringField("partenaire", instance.partenaire)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
