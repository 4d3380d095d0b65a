/*
 * Maps one ResMedPartner to and from JSON with the Jackson streaming parser and generator, using
 * the French key names the JSON uses. parse walks the object's fields and hands each one to
 * parseField, which fills the matching setter. Coordinates, the attached document and each
 * communication mode go to their own mappers, and identifiantType goes through the enum's
 * converter. serialize writes the fields back in the same key order and leaves out every null
 * field, so parsing its output restores the same values, except for null list entries, which it
 * drops.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResMedPartner$$JsonObjectMapper extends JsonMapper<ResMedPartner> {
  /**
   * Turns the identifiantType value into a ResMedTypeEnum when parsing and back into its numeric
   * code when writing, for example DOCTOR to "4".
   */
  protected static final ResMedTypeEnum.ResMedTypeEnumConverter COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDTYPEENUM_ENUMCONVERTER = new ResMedTypeEnum.ResMedTypeEnumConverter();

  /**
   * The nested mappers are looked up from LoganSquare once, when the class loads, and every parse
   * and serialize call reuses them.
   */
  private static final JsonMapper<ResMedCommunicationMode> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDCOMMUNICATIONMODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResMedCommunicationMode.class);

  private static final JsonMapper<DocumentPDF> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_DOCUMENTPDF__JSONOBJECTMAPPER = LoganSquare.mapperFor(DocumentPDF.class);

  private static final JsonMapper<PelviFenCoordinates> COM_SELVIVAN_HENNER_CORE_MODELS_PELVIFEN_NETWORKCARECOORDINATES__JSONOBJECTMAPPER = LoganSquare.mapperFor(PelviFenCoordinates.class);

  @Override
  public ResMedPartner parse(JsonParser jsonParser) throws IOException {
    // The object is created before the token check and is thrown away when the input turns out not
    // to be a JSON object.
    ResMedPartner object = new ResMedPartner();
    // A fresh parser has no current token yet, so it is advanced once. A parser a parent mapper
    // has already placed on this value is left where it is, so the same method serves both cases.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, is skipped and gives null. For example,
    // "partenaires":[null] in a response gives a list holding one null partner.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name. The next token moves onto that field's value, which
    // parseField expects to be current.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If parseField ignored an object or array value, skipChildren steps over all of it so the
      // loop lands on the next field name. After a handled value the parser sits on a scalar or a
      // closing token, and there skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ResMedPartner object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match none of these branches are ignored here and skipped by parse, so new keys in
    // the input do not break parsing.
    if ("coordonnees".equals(fieldName)) {
      object.setCoordinates(COM_SELVIVAN_HENNER_CORE_MODELS_PELVIFEN_NETWORKCARECOORDINATES__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("descriptions".equals(fieldName)) {
      // Each list key clears its list to null when the value is not an array, for example
      // "descriptions":null. An empty array [] still gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) keeps a JSON null element as a null entry and turns numbers and
          // booleans into their text, so [1,"x"] becomes ["1","x"].
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        object.setDescriptions(list);
      } else {
        object.setDescriptions(null);
      }
    } else if ("documentPartenairesRattaches".equals(fieldName)) {
      object.setDocument(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_DOCUMENTPDF__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("genre".equals(fieldName)) {
      object.setGender(jsonParser.getValueAsString(null));
    } else if ("identifiant".equals(fieldName)) {
      object.setIdentifier(jsonParser.getValueAsString(null));
    } else if ("identifiantType".equals(fieldName)) {
      // The converter matches the value's numeric text against each type's code, so "7" gives
      // MEDICAL_IMAGING and a number that no type has gives null.
      object.setIdentifierType(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDTYPEENUM_ENUMCONVERTER.parse(jsonParser));
    } else if ("languesParlees".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        object.setLanguages(list);
      } else {
        object.setLanguages(null);
      }
    } else if ("libelleType".equals(fieldName)) {
      object.setTypeLabel(jsonParser.getValueAsString(null));
    } else if ("modesCommunications".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResMedCommunicationMode> list = new ArrayList<ResMedCommunicationMode>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed as a whole object by the nested mapper, so a null element is
          // added to the list as null.
          ResMedCommunicationMode item = COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDCOMMUNICATIONMODE__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        object.setCommunicationModes(list);
      } else {
        object.setCommunicationModes(null);
      }
    } else if ("nom".equals(fieldName)) {
      object.setName(jsonParser.getValueAsString(null));
    } else if ("services".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        object.setServices(list);
      } else {
        object.setServices(null);
      }
    } else if ("siteInternet".equals(fieldName)) {
      object.setWebsite(jsonParser.getValueAsString(null));
    } else if ("specialites".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        object.setSpecialties(list);
      } else {
        object.setSpecialties(null);
      }
    } else if ("titre".equals(fieldName)) {
      object.setTitle(jsonParser.getValueAsString(null));
    } else if ("typesAccords".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        object.setAgreementTypes(list);
      } else {
        object.setAgreementTypes(null);
      }
    }
  }

  @Override
  public void serialize(ResMedPartner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields are written into an object the caller has already
    // opened and will close. Nested values here are always written with true, so each one forms
    // its own object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null field is left out entirely rather than written as JSON null, and parsing the output
    // leaves that field null again.
    if (object.getCoordinates() != null) {
      jsonGenerator.writeFieldName("coordonnees");
      COM_SELVIVAN_HENNER_CORE_MODELS_PELVIFEN_NETWORKCARECOORDINATES__JSONOBJECTMAPPER.serialize(object.getCoordinates(), jsonGenerator, true);
    }

    List<String> lslist = object.getDescriptions();
    if (lslist != null) {
      jsonGenerator.writeFieldName("descriptions");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        // Null entries are dropped, so ["a",null,"b"] is written as ["a","b"]. An empty list is
        // still written as [].
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getDocument() != null) {
      jsonGenerator.writeFieldName("documentPartenairesRattaches");
      COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_DOCUMENTPDF__JSONOBJECTMAPPER.serialize(object.getDocument(), jsonGenerator, true);
    }

    if (object.getGender() != null) {
      jsonGenerator.writeStringField("genre", object.getGender());
    }

    if (object.getIdentifier() != null) {
      jsonGenerator.writeStringField("identifiant", object.getIdentifier());
    }

    // Unlike the fields around it, this one goes to the converter with no null check, and the
    // converter writes the key itself because it is given the field name and true.
    COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDTYPEENUM_ENUMCONVERTER.serialize(object.getIdentifierType(), "identifiantType", true, jsonGenerator);
    List<String> lslist2 = object.getLanguages();
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("languesParlees");
      jsonGenerator.writeStartArray();
      for (String lslist2Item : lslist2) {
        if (lslist2Item != null) {
          jsonGenerator.writeString(lslist2Item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getTypeLabel() != null) {
      jsonGenerator.writeStringField("libelleType", object.getTypeLabel());
    }

    List<ResMedCommunicationMode> lslist4 = object.getCommunicationModes();
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("modesCommunications");
      jsonGenerator.writeStartArray();
      for (ResMedCommunicationMode lslist4Item : lslist4) {
        if (lslist4Item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDCOMMUNICATIONMODE__JSONOBJECTMAPPER.serialize(lslist4Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getName() != null) {
      jsonGenerator.writeStringField("nom", object.getName());
    }

    List<String> lslist6 = object.getServices();
    if (lslist6 != null) {
      jsonGenerator.writeFieldName("services");
      jsonGenerator.writeStartArray();
      for (String lslist6Item : lslist6) {
        if (lslist6Item != null) {
          jsonGenerator.writeString(lslist6Item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getWebsite() != null) {
      jsonGenerator.writeStringField("siteInternet", object.getWebsite());
    }

    List<String> lslist8 = object.getSpecialties();
    if (lslist8 != null) {
      jsonGenerator.writeFieldName("specialites");
      jsonGenerator.writeStartArray();
      for (String lslist8Item : lslist8) {
        if (lslist8Item != null) {
          jsonGenerator.writeString(lslist8Item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("titre", object.getTitle());
    }

    List<String> lslist10 = object.getAgreementTypes();
    if (lslist10 != null) {
      jsonGenerator.writeFieldName("typesAccords");
      jsonGenerator.writeStartArray();
      for (String lslist10Item : lslist10) {
        if (lslist10Item != null) {
          jsonGenerator.writeString(lslist10Item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
