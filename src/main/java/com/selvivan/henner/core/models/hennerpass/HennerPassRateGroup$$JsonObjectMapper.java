/*
 * Maps HennerPassRateGroup to and from JSON: three string keys, annotation,
 * informationHospitalisationUrgence and libelle, plus taux, an array of HennerPassRate objects. It
 * sits between the block mapper, which parses groups as list elements, and the rate mapper, which
 * reads and writes each entry of taux.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HennerPassRateGroup$$JsonObjectMapper extends JsonMapper<HennerPassRateGroup> {

  /**
   * The rate mapper is resolved once at class load and shared by every group.
   */
  private static final JsonMapper<HennerPassRate> COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSRATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(HennerPassRate.class);

  @Override
  public HennerPassRateGroup parse(JsonParser jsonParser) throws IOException {
    HennerPassRateGroup instance = new HennerPassRateGroup();
    // When the block mapper calls this, the parser already sits on the group's START_OBJECT, so no
    // step forward happens here.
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
      parseField(instance, fieldName, jsonParser);
      // After parseField handles taux the parser rests on END_ARRAY, where skipChildren does
      // nothing. It matters only for unknown keys whose values are objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HennerPassRateGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("annotation".equals(fieldName)) {
      instance.setAnnotation(jsonParser.getValueAsString(null));
    } else if ("informationHospitalisationUrgence".equals(fieldName)) {
      instance.setUrgencyInformation(jsonParser.getValueAsString(null));
    } else if ("libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    } else if ("taux".equals(fieldName)) {
      // An absent taux leaves rates null, a non-array value sets it to null, and [] gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<HennerPassRate> collection1 = new java.util.ArrayList<HennerPassRate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HennerPassRate item1;
          item1 = COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSRATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setRates(collection1);
      } else {
        instance.setRates(null);
      }
    }
  }

  @Override
  public void serialize(HennerPassRateGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAnnotation() != null) {
      jsonGenerator.writeStringField("annotation", object.getAnnotation());
    }

    if (object.getUrgencyInformation() != null) {
      jsonGenerator.writeStringField("informationHospitalisationUrgence", object.getUrgencyInformation());
    }

    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("libelle", object.getLabel());
    }

    java.util.List<HennerPassRate> collection1 = object.getRates();
    // A null list omits taux entirely, and null rate entries inside it are skipped below.
    if (collection1 != null) {
      jsonGenerator.writeFieldName("taux");
      jsonGenerator.writeStartArray();
      for (HennerPassRate object1 : collection1) {
        if (object1 != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSRATE__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
