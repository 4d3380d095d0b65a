/*
 * Maps HennerPassRateBlock to and from JSON: a list ayantsDroit of Beneficiary objects, a list
 * groupesTaux of HennerPassRateGroup objects, and two column labels. Each list element goes to its
 * own type's mapper, so parsing and writing recurse through the groups down to their rates. An
 * absent key leaves a list null, while an empty array gives an empty list. Writing omits null
 * lists and null elements.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.Beneficiary;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HennerPassRateBlock$$JsonObjectMapper extends JsonMapper<HennerPassRateBlock> {

  /**
   * Element mappers are resolved once at class load and reused for every list item.
   */
  private static final JsonMapper<com.selvivan.henner.core.models.user.Beneficiary> COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.selvivan.henner.core.models.user.Beneficiary.class);
  private static final JsonMapper<HennerPassRateGroup> COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSRATEGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(HennerPassRateGroup.class);

  @Override
  public HennerPassRateBlock parse(JsonParser jsonParser) throws IOException {
    HennerPassRateBlock instance = new HennerPassRateBlock();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HennerPassRateBlock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ayantsDroit".equals(fieldName)) {
      // Only a JSON array builds a list. Null or any other value sets the field to null, and the
      // skipChildren call in parse then passes over an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Beneficiary> collection1 = new java.util.ArrayList<Beneficiary>();
        // Each iteration leaves the parser on the element's first token. The element mapper reads
        // through that element's END_OBJECT, so the next nextToken lands on the following element
        // or on END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Beneficiary item1;
          item1 = COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser);
          // A non-object element such as null comes back from the mapper as null and is still
          // added, so [null, {...}] gives a two-entry list whose first entry is null.
          collection1.add(item1);
        }
        instance.setBeneficiaries(collection1);
      } else {
        instance.setBeneficiaries(null);
      }
    } else if ("groupesTaux".equals(fieldName)) {
      // Handled the same way as ayantsDroit, with the rate group mapper reading each element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<HennerPassRateGroup> collection1 = new java.util.ArrayList<HennerPassRateGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HennerPassRateGroup item1;
          item1 = COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSRATEGROUP__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setRateGroups(collection1);
      } else {
        instance.setRateGroups(null);
      }
    } else if ("libelleTauxColonne1".equals(fieldName)) {
      // JSON null leaves the label null, and such a label is then omitted when written.
      instance.setLabel1(jsonParser.getValueAsString(null));
    } else if ("libelleTauxColonne2".equals(fieldName)) {
      instance.setLabel2(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HennerPassRateBlock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<Beneficiary> collection1 = object.getBeneficiaries();
    // A null list writes no key at all, while an empty list writes "ayantsDroit": [].
    if (collection1 != null) {
      jsonGenerator.writeFieldName("ayantsDroit");
      jsonGenerator.writeStartArray();
      for (Beneficiary object1 : collection1) {
        // Null elements are dropped, so a list parsed from [null, {...}] is written back as a
        // one-element array.
        if (object1 != null) {
          // Passing true makes the element mapper open and close its own object inside the array.
          COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    java.util.List<HennerPassRateGroup> collection2 = object.getRateGroups();
    if (collection2 != null) {
      jsonGenerator.writeFieldName("groupesTaux");
      jsonGenerator.writeStartArray();
      for (HennerPassRateGroup object2 : collection2) {
        if (object2 != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_HENNERPASS_HENNERPASSRATEGROUP__JSONOBJECTMAPPER.serialize(object2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getLabel1() != null) {
      jsonGenerator.writeStringField("libelleTauxColonne1", object.getLabel1());
    }

    if (object.getLabel2() != null) {
      jsonGenerator.writeStringField("libelleTauxColonne2", object.getLabel2());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
