package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keys not declared here are handled by the GoogleSearchResult mapper, so both sets of fields
 * share one JSON object.
 */
public final class GoogleDetailsResult$$JsonObjectMapper extends JsonMapper<GoogleDetailsResult> {
	private static final JsonMapper<GoogleSearchResult> parentObjectMapper = LoganSquare.mapperFor(GoogleSearchResult.class);
	private static final JsonMapper<GoogleDetailsResult.OpeningHours> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLEDETAILSRESULT_OPENINGHOURS__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoogleDetailsResult.OpeningHours.class);

	@Override
	public GoogleDetailsResult parse(JsonParser jsonParser) throws IOException {
		GoogleDetailsResult instance = new GoogleDetailsResult();
		if (jsonParser.g() == null) {
			jsonParser.W();
		}
		// Any value other than a JSON object yields null, and resolveCategory is then not run.
		if (jsonParser.g() != JsonToken.START_OBJECT) {
			jsonParser.f0();
			return null;
		}
		while (jsonParser.W() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.f();
			jsonParser.W();
			parseField(instance, fieldName, jsonParser);
			jsonParser.f0();
		}
		// This runs only after every key, types included, has been read, because keys may arrive
		// in any order.
		instance.resolveCategory();
		return instance;
	}

	@Override
	public void parseField(GoogleDetailsResult instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("formatted_address".equals(fieldName)) {
			instance.setFormattedAddress(jsonParser.J(null));
		} else if ("opening_hours".equals(fieldName)) {
			instance.setOpeningHours(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLEDETAILSRESULT_OPENINGHOURS__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("formatted_phone_number".equals(fieldName)) {
			instance.setFormattedPhoneNumber(jsonParser.J(null));
		} else if ("types".equals(fieldName)) {
			// A non-array types value sets the list to null, which leaves the category unset.
			if (jsonParser.g() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.W() != JsonToken.END_ARRAY) {
					String collection1_item = jsonParser.J(null);
					collection1.add(collection1_item);
				}
				instance.setTypes(collection1);
			} else {
				instance.setTypes(null);
			}
		} else if ("website".equals(fieldName)) {
			instance.setWebsite(jsonParser.J(null));
		} else {
			// Keys this class does not declare fall through to the parent mapper. A key declared
			// here would shadow the parent's.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(GoogleDetailsResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.I();
		}
		if (object.getFormattedAddress() != null) {
			jsonGenerator.writeStringField("formatted_address", object.getFormattedAddress());
		}
		if (object.getOpeningHours() != null) {
			jsonGenerator.h("opening_hours");
			COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_GOOGLEDETAILSRESULT_OPENINGHOURS__JSONOBJECTMAPPER.serialize(object.getOpeningHours(), jsonGenerator, true);
		}
		if (object.getFormattedPhoneNumber() != null) {
			jsonGenerator.writeStringField("formatted_phone_number", object.getFormattedPhoneNumber());
		}
		List<String> lslocaltypes = object.getTypes();
		// A null list leaves the key out, and null entries are skipped.
		if (lslocaltypes != null) {
			jsonGenerator.h("types");
			jsonGenerator.E();
			for (String element : lslocaltypes) {
				if (element != null) {
					jsonGenerator.J(element);
				}
			}
			jsonGenerator.f();
		}
		if (object.getWebsite() != null) {
			jsonGenerator.writeStringField("website", object.getWebsite());
		}
		// Parent fields go into the same object, so the parent must not open or close it; hence
		// false.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
