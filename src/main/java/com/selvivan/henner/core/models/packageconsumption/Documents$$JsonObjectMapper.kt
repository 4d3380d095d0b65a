/*
 * Converts Documents to and from JSON with Jackson's streaming parser and generator, under the
 * keys documents, groupesDocuments and titre. parse checks that the input is an object, then
 * passes each key and its value to parseField, which fills a fresh instance. Nested Document and
 * DocumentGroup items go through the mappers held in the companion object. serialize writes the
 * same keys back and leaves out null properties and null list items.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Documents$$JsonObjectMapper` : JsonMapper<Documents>() {
    /**
     * The nested mappers are looked up once, when the class is first used, and every call shares
     * them.
     */
    companion object {
        private val documentMapper: JsonMapper<Document> = LoganSquare.mapperFor(Document::class.java)
        private val documentGroupMapper: JsonMapper<DocumentGroup> = LoganSquare.mapperFor(DocumentGroup::class.java)
    }

    override fun parse(jsonParser: JsonParser): Documents? {
        val instance = Documents()
        // A fresh parser has no current token yet, so it advances once. A parser already on this
        // value, as when it is called for an array item, stays where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null or a string, is skipped and gives
        // null rather than an empty Documents.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val s = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, s, jsonParser)
            // This skips the value of an unknown key when that value is an object or an array.
            // After a scalar, or after an array read up to its END_ARRAY, it does nothing, so the
            // next nextToken lands on the following key or on END_OBJECT.
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(documents: Documents, s: String, jsonParser: JsonParser) {
        when (s) {
            "documents" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection_documents = ArrayList<Document>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection_documents.add(documentMapper.parse(jsonParser))
                }
                documents.documents = collection_documents
            } else {
                documents.documents = null
            }
            "groupesDocuments" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection_groupesDocuments = ArrayList<DocumentGroup>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection_groupesDocuments.add(documentGroupMapper.parse(jsonParser))
                }
                documents.documentGroups = collection_groupesDocuments
            } else {
                documents.documentGroups = null
            }
            "titre" -> documents.title = jsonParser.getValueAsString(null)
        }
    }

    /**
     * When writeStartAndEnd is false, the fields go into an object the caller has already opened.
     * Nested items are always written with true, so each one becomes its own object.
     */
    override fun serialize(documents: Documents, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val collection_documents = documents.documents
        if (collection_documents != null) {
            jsonGenerator.writeFieldName("documents")
            jsonGenerator.writeStartArray()

            for (arrayItem in collection_documents) {
                if (arrayItem != null) {
                    documentMapper.serialize(arrayItem, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        val collection_groupesDocuments = documents.documentGroups
        if (collection_groupesDocuments != null) {
            jsonGenerator.writeFieldName("groupesDocuments")
            jsonGenerator.writeStartArray()

            for (arrayItem in collection_groupesDocuments) {
                if (arrayItem != null) {
                    documentGroupMapper.serialize(arrayItem, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }
        if (documents.title != null) {
            jsonGenerator.writeStringField("titre", documents.title)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
