/*
 * Maps a ResMedResponse to and from JSON. The key "donneesReseau" holds one ResMedDataNetwork and
 * "partenaires" holds an array of partner objects, and each goes to its own mapper. Other keys are
 * skipped, and on writing, null values are left out.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResMedResponse$$JsonObjectMapper extends JsonMapper<ResMedResponse> {
  private static final JsonMapper<ResMedDataNetwork> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDDATANETWORK__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResMedDataNetwork.class);

  private static final JsonMapper<ResMedPartner> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDPARTNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResMedPartner.class);

  @Override
  public ResMedResponse parse(JsonParser jsonParser) throws IOException {
    ResMedResponse object = new ResMedResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ResMedResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("donneesReseau".equals(fieldName)) {
      object.setDataNetwork(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDDATANETWORK__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("partenaires".equals(fieldName)) {
      // A missing or non-array "partenaires" value leaves the partners null, while [] gives an
      // empty list. An element that is not an object, such as null, is kept as a null entry in the
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResMedPartner> list = new ArrayList<ResMedPartner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ResMedPartner item = COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDPARTNER__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        object.setPartners(list);
      } else {
        object.setPartners(null);
      }
    }
  }

  @Override
  public void serialize(ResMedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getDataNetwork() != null) {
      jsonGenerator.writeFieldName("donneesReseau");
      COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDDATANETWORK__JSONOBJECTMAPPER.serialize(object.getDataNetwork(), jsonGenerator, true);
    }

    List<ResMedPartner> lslist2 = object.getPartners();
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("partenaires");
      jsonGenerator.writeStartArray();
      // Null partners are left out of the written array, so a list of three with one null is
      // written as an array of two, and its positions no longer match after a round trip.
      for (ResMedPartner lslist2Item : lslist2) {
        if (lslist2Item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDPARTNER__JSONOBJECTMAPPER.serialize(lslist2Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
