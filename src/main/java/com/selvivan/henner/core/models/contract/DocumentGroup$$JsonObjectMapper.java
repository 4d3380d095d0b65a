/*
 * Converts DocumentGroup objects to and from JSON objects with the keys "documents",
 * "groupesDocuments" and "titre". The first array goes through a shared Document mapper and the
 * second through a DocumentGroup mapper, so nested groups are read and written recursively to any
 * depth. parse walks the object key by key and hands each value to parseField, while serialize
 * writes only the values that are not null.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DocumentGroup$$JsonObjectMapper extends JsonMapper<DocumentGroup> {
	/**
	 * Mapper for nested sub-groups, fetched once from LoganSquare and reused for every element at
	 * every depth.
	 */
	private static final JsonMapper<DocumentGroup> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_DOCUMENTGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(DocumentGroup.class);
	private static final JsonMapper<Document> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_DOCUMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Document.class);

	@Override
	public DocumentGroup parse(JsonParser jsonParser) throws IOException {
		DocumentGroup instance = new DocumentGroup();
		// A fresh parser has no current token yet, so it is advanced once. A parser already on an
		// object's start is left as is, which lets this method be called for array elements.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, such as a JSON null or a string, is stepped over and
		// yields null rather than an empty group.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the key onto its value before parseField reads it.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Consumes any object or array that parseField left unread, such as one under an
			// unknown key, so the next loop step lands on a key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(DocumentGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("documents".equals(fieldName)) {
			// A value that is not an array, including JSON null, sets the list to null rather than
			// leaving the previous value.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Document> collection1 = new ArrayList<Document>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection1.add(COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_DOCUMENT__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setDocuments(collection1);
			} else {
				instance.setDocuments(null);
			}
		} else if ("groupesDocuments".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<DocumentGroup> collection2 = new ArrayList<DocumentGroup>();
				// Each element is parsed in turn until the closing bracket, so an empty array
				// gives an empty list, not null.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection2.add(COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_DOCUMENTGROUP__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setSubGroups(collection2);
			} else {
				instance.setSubGroups(null);
			}
		} else if ("titre".equals(fieldName)) {
			// getValueAsString turns a number or boolean into its text, so 12 becomes "12". It
			// gives null for JSON null, objects and arrays.
			instance.setTitle(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(DocumentGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// When writeStartAndEnd is false, the fields go into an object the caller has already
		// opened and will close.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<Document> lparamlist1 = object.getDocuments();
		// A null list omits the key entirely, whereas an empty list writes an empty array.
		if (lparamlist1 != null) {
			jsonGenerator.writeFieldName("documents");
			jsonGenerator.writeStartArray();
			for (Document lparamlist1Element : lparamlist1) {
				// Null elements are dropped, so a three-element list holding one null is written
				// as a two-element array.
				if (lparamlist1Element != null) {
					COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_DOCUMENT__JSONOBJECTMAPPER.serialize(lparamlist1Element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<DocumentGroup> lparamlist2 = object.getSubGroups();
		if (lparamlist2 != null) {
			jsonGenerator.writeFieldName("groupesDocuments");
			jsonGenerator.writeStartArray();
			for (DocumentGroup lparamlist2Element : lparamlist2) {
				if (lparamlist2Element != null) {
					COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_DOCUMENTGROUP__JSONOBJECTMAPPER.serialize(lparamlist2Element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getTitle() != null) {
			jsonGenerator.writeStringField("titre", object.getTitle());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
