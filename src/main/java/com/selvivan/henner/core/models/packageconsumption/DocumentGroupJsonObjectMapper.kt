/*
 * Converts DocumentGroup to and from JSON. parse walks one object, and parseField fills titre
 * directly. parseField builds the documents and groupesDocuments lists element by element, passing
 * each element to the Document or Sub1DocumentGroup mapper held in the companion. serialize
 * mirrors this and writes each non-null list as a JSON array through the same mappers.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * JSON mapper for the package document's group.
 */

class `DocumentGroup$$JsonObjectMapper` : JsonMapper<DocumentGroup>() {

    override fun parse(jsonParser: JsonParser): DocumentGroup? {
        val instance = DocumentGroup()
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
            // Moves past an object or array under an unknown key. After a list field the parser
            // already sits on END_ARRAY, and this does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: DocumentGroup, fieldName: String?, jsonParser: JsonParser) {
        if ("documents" == fieldName) {
            // An empty array gives an empty list, while null, a string or an object gives a null
            // list. For example, "documents":[] and "documents":null end differently.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Document>()
                // Each nextToken lands on an element's first token, and the Document mapper reads
                // that element through its closing brace. The next call then reaches the following
                // element or END_ARRAY. For an element that is not an object, parse returns null.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = DOCUMENT__JSONOBJECTMAPPER.parse(jsonParser)
                    collection.add(item)
                }
                instance.documents = collection
            } else {
                instance.documents = null
            }
        } else if ("groupesDocuments" == fieldName) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Sub1DocumentGroup>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = SUB1DOCUMENTGROUP__JSONOBJECTMAPPER.parse(jsonParser)
                    collection.add(item)
                }
                instance.groupesDocuments = collection
            } else {
                instance.groupesDocuments = null
            }
        } else if ("titre" == fieldName) {
            instance.titre = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(instance: DocumentGroup, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.documents != null) {
            // An empty list is still written as "documents":[], and only a null list leaves the
            // key out.
            val lstDocuments = instance.documents
            jsonGenerator.writeFieldName("documents")
            jsonGenerator.writeStartArray()
            for (mDocument in lstDocuments!!) {
                // Null entries are skipped, so a list of two documents and one null is written as
                // a two-element array.
                if (mDocument != null) {
                    DOCUMENT__JSONOBJECTMAPPER.serialize(mDocument, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.groupesDocuments != null) {
            val lstgroupesDocuments = instance.groupesDocuments
            jsonGenerator.writeFieldName("groupesDocuments")
            jsonGenerator.writeStartArray()
            for (mSub1DocumentGroup in lstgroupesDocuments!!) {
                if (mSub1DocumentGroup != null) {
                    SUB1DOCUMENTGROUP__JSONOBJECTMAPPER.serialize(mSub1DocumentGroup, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.titre != null) {
            jsonGenerator.writeStringField("titre", instance.titre!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Both element mappers are resolved once, when the companion is initialized.
         */
        private val SUB1DOCUMENTGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sub1DocumentGroup::class.java)
        private val DOCUMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Document::class.java)
    }
}
