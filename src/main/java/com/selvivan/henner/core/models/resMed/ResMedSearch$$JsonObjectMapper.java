package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;

import d.f.a.a.JsonGenerator;
import d.f.a.a.JsonParser;
import d.f.a.a.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps ResMedSearch with French keys; for example, countryCode maps to "codePays" and
 * partnerIdentifier to "identifiantPartenaireResmed".
 */
public final class ResMedSearch$$JsonObjectMapper extends JsonMapper<ResMedSearch> {
  @Override
  public ResMedSearch parse(JsonParser jsonParser) throws IOException {
    ResMedSearch object = new ResMedSearch();
    if (jsonParser.g() == null) {
      jsonParser.W();
    }
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.W();
      parseField(object, fieldName, jsonParser);
      jsonParser.f0();
    }
    return object;
  }

  @Override
  public void parseField(ResMedSearch object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codePays".equals(fieldName)) {
      object.setCountryCode(jsonParser.J(null));
    } else if ("codesCategoriesPartenairesResmed".equals(fieldName)) {
      // An empty array gives an empty list, while JSON null or any non-array value gives a null
      // list. The type code list below follows the same rule.
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          String item = jsonParser.J(null);
          list.add(item);
        }
        object.setCategoryCodes(list);
      } else {
        object.setCategoryCodes(null);
      }
    } else if ("codesTypesPartenairesResmed".equals(fieldName)) {
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          String item = jsonParser.J(null);
          list.add(item);
        }
        object.setTypeCodes(list);
      } else {
        object.setTypeCodes(null);
      }
    } else if ("identifiantPartenaireResmed".equals(fieldName)) {
      object.setPartnerIdentifier(jsonParser.J(null));
    } else if ("nom".equals(fieldName)) {
      object.setName(jsonParser.J(null));
    } else if ("ville".equals(fieldName)) {
      object.setCity(jsonParser.J(null));
    }
  }

  @Override
  public void serialize(ResMedSearch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    // Only non-null fields are written, so a search with no criteria serializes as {}.
    if (object.getCountryCode() != null) {
      jsonGenerator.R("codePays", object.getCountryCode());
    }

    List<String> lslist2 = object.getCategoryCodes();
    if (lslist2 != null) {
      jsonGenerator.h("codesCategoriesPartenairesResmed");
      jsonGenerator.E();
      // Null codes are dropped, so ["1", null] is sent as ["1"].
      for (String lslist2Item : lslist2) {
        if (lslist2Item != null) {
          jsonGenerator.J(lslist2Item);
        }
      }
      jsonGenerator.f();
    }

    List<String> lslist3 = object.getTypeCodes();
    if (lslist3 != null) {
      jsonGenerator.h("codesTypesPartenairesResmed");
      jsonGenerator.E();
      for (String lslist3Item : lslist3) {
        if (lslist3Item != null) {
          jsonGenerator.J(lslist3Item);
        }
      }
      jsonGenerator.f();
    }

    if (object.getPartnerIdentifier() != null) {
      jsonGenerator.R("identifiantPartenaireResmed", object.getPartnerIdentifier());
    }

    if (object.getName() != null) {
      jsonGenerator.R("nom", object.getName());
    }

    if (object.getCity() != null) {
      jsonGenerator.R("ville", object.getCity());
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
