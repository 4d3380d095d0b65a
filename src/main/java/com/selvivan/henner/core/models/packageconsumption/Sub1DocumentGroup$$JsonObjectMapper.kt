/*
 * Converts Sub1DocumentGroup to and from a JSON object with the keys documents and titre. parse
 * requires an object and fills a fresh instance through parseField. Each element of documents goes
 * through the shared documentMapper. serialize writes documents before titre and leaves out nulls.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Sub1DocumentGroup$$JsonObjectMapper` : JsonMapper<Sub1DocumentGroup>() {

    companion object {
        /**
         * Resolved once for the class and reused for every Document element in every call.
         */
        private val documentMapper: JsonMapper<Document> = LoganSquare.mapperFor(Document::class.java)
    }

    override fun parse(jsonParser: JsonParser): Sub1DocumentGroup? {
        val instance = Sub1DocumentGroup()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val s = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, s, jsonParser)
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(sub1DocumentGroup: Sub1DocumentGroup, s: String, jsonParser: JsonParser) {
        when (s) {
            "documents" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection_documents = ArrayList<Document>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection_documents.add(documentMapper.parse(jsonParser))
                }
                sub1DocumentGroup.documents = collection_documents
            } else {
                sub1DocumentGroup.documents = null
            }
            "titre" -> sub1DocumentGroup.title = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(sub1DocumentGroup: Sub1DocumentGroup, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val collection_documents = sub1DocumentGroup.documents
        if (collection_documents != null) {
            jsonGenerator.writeFieldName("documents")
            jsonGenerator.writeStartArray()

            // Null elements are skipped, so a list of three with one null is written as two
            // objects.
            for (arrayItem in collection_documents) {
                if (arrayItem != null) {
                    documentMapper.serialize(arrayItem, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }
        // The title is written only when set, after the documents array.
        if (sub1DocumentGroup.title != null) {
            jsonGenerator.writeStringField("titre", sub1DocumentGroup.title)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
