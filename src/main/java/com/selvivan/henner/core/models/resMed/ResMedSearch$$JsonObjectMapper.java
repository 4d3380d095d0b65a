/*
 * Maps the ResMed search criteria to and from JSON: a country code, a city, a name, a partner
 * identifier, and two lists of category and type codes. parse walks the object and passes each
 * value to parseField, which fills the matching setter, skipping unknown keys. serialize writes
 * only the fields that are not null and drops null entries from the code lists. A caller can
 * therefore set just the criteria it needs and leave the rest out of the request.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResMedSearch$$JsonObjectMapper extends JsonMapper<ResMedSearch> {
  @Override
  public ResMedSearch parse(JsonParser jsonParser) throws IOException {
    ResMedSearch object = new ResMedSearch();
    // Advancing from no current token lets this parse either a new stream or the value a parent
    // mapper has reached, such as the one under "reseauxSoins".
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
      // Steps over any unknown key's object or array value as a whole, so the next pass starts on
      // a field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ResMedSearch object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codePays".equals(fieldName)) {
      // getValueAsString(null) also turns a numeric value into text, so "codePays":33 is stored as
      // "33".
      object.setCountryCode(jsonParser.getValueAsString(null));
    } else if ("codesCategoriesPartenairesResmed".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null, while [] gives an empty
      // list. Null elements are kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        object.setCategoryCodes(list);
      } else {
        object.setCategoryCodes(null);
      }
    } else if ("codesTypesPartenairesResmed".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        object.setTypeCodes(list);
      } else {
        object.setTypeCodes(null);
      }
    } else if ("identifiantPartenaireResmed".equals(fieldName)) {
      object.setPartnerIdentifier(jsonParser.getValueAsString(null));
    } else if ("nom".equals(fieldName)) {
      object.setName(jsonParser.getValueAsString(null));
    } else if ("ville".equals(fieldName)) {
      object.setCity(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ResMedSearch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null criterion is left out rather than written as JSON null, so an empty ResMedSearch is
    // written as {}.
    if (object.getCountryCode() != null) {
      jsonGenerator.writeStringField("codePays", object.getCountryCode());
    }

    List<String> lslist2 = object.getCategoryCodes();
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("codesCategoriesPartenairesResmed");
      jsonGenerator.writeStartArray();
      for (String lslist2Item : lslist2) {
        // Null codes are skipped, so a list holding only nulls is written as an empty array rather
        // than being left out.
        if (lslist2Item != null) {
          jsonGenerator.writeString(lslist2Item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lslist3 = object.getTypeCodes();
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("codesTypesPartenairesResmed");
      jsonGenerator.writeStartArray();
      for (String lslist3Item : lslist3) {
        if (lslist3Item != null) {
          jsonGenerator.writeString(lslist3Item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getPartnerIdentifier() != null) {
      jsonGenerator.writeStringField("identifiantPartenaireResmed", object.getPartnerIdentifier());
    }

    if (object.getName() != null) {
      jsonGenerator.writeStringField("nom", object.getName());
    }

    if (object.getCity() != null) {
      jsonGenerator.writeStringField("ville", object.getCity());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
