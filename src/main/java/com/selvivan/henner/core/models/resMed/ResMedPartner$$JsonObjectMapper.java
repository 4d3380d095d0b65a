package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

import d.f.a.a.JsonGenerator;
import d.f.a.a.JsonParser;
import d.f.a.a.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps ResMedPartner to and from JSON with French key names. The nested mappers and the enum
 * converter are created once and shared by all calls.
 */
public final class ResMedPartner$$JsonObjectMapper extends JsonMapper<ResMedPartner> {
  protected static final ResMedTypeEnum.ResMedTypeEnumConverter COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDTYPEENUM_ENUMCONVERTER = new ResMedTypeEnum.ResMedTypeEnumConverter();

  private static final JsonMapper<ResMedCommunicationMode> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDCOMMUNICATIONMODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResMedCommunicationMode.class);

  private static final JsonMapper<DocumentPDF> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_DOCUMENTPDF__JSONOBJECTMAPPER = LoganSquare.mapperFor(DocumentPDF.class);

  private static final JsonMapper<PelviFenCoordinates> COM_SELVIVAN_HENNER_CORE_MODELS_PELVIFEN_NETWORKCARECOORDINATES__JSONOBJECTMAPPER = LoganSquare.mapperFor(PelviFenCoordinates.class);

  /**
   * Returns null instead of throwing when the value is not a JSON object, so a caller parsing a
   * list can get null entries. Keys absent from the input leave their fields null.
   */
  @Override
  public ResMedPartner parse(JsonParser jsonParser) throws IOException {
    ResMedPartner object = new ResMedPartner();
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

  /**
   * Keys with no branch here are ignored. A repeated key overwrites the earlier value, because its
   * branch calls the setter again.
   */
  @Override
  public void parseField(ResMedPartner object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coordonnees".equals(fieldName)) {
      object.setCoordinates(COM_SELVIVAN_HENNER_CORE_MODELS_PELVIFEN_NETWORKCARECOORDINATES__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("descriptions".equals(fieldName)) {
      // An empty array gives an empty list. JSON null or any value that is not an array gives a
      // null list, not an empty one. Every list field below follows the same rule.
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          String item = jsonParser.J(null);
          list.add(item);
        }
        object.setDescriptions(list);
      } else {
        object.setDescriptions(null);
      }
    } else if ("documentPartenairesRattaches".equals(fieldName)) {
      object.setDocument(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_DOCUMENTPDF__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("genre".equals(fieldName)) {
      object.setGender(jsonParser.J(null));
    } else if ("identifiant".equals(fieldName)) {
      object.setIdentifier(jsonParser.J(null));
    } else if ("identifiantType".equals(fieldName)) {
      // The value goes through the converter. A code that matches no constant becomes null, and a
      // non-numeric string throws NumberFormatException.
      object.setIdentifierType(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDTYPEENUM_ENUMCONVERTER.parse(jsonParser));
    } else if ("languesParlees".equals(fieldName)) {
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          String item = jsonParser.J(null);
          list.add(item);
        }
        object.setLanguages(list);
      } else {
        object.setLanguages(null);
      }
    } else if ("libelleType".equals(fieldName)) {
      object.setTypeLabel(jsonParser.J(null));
    } else if ("modesCommunications".equals(fieldName)) {
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<ResMedCommunicationMode> list = new ArrayList<ResMedCommunicationMode>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          // Each element is parsed by the ResMedCommunicationMode mapper, and the result is added
          // to the list even when it is null.
          ResMedCommunicationMode item = COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDCOMMUNICATIONMODE__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        object.setCommunicationModes(list);
      } else {
        object.setCommunicationModes(null);
      }
    } else if ("nom".equals(fieldName)) {
      object.setName(jsonParser.J(null));
    } else if ("services".equals(fieldName)) {
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          String item = jsonParser.J(null);
          list.add(item);
        }
        object.setServices(list);
      } else {
        object.setServices(null);
      }
    } else if ("siteInternet".equals(fieldName)) {
      object.setWebsite(jsonParser.J(null));
    } else if ("specialites".equals(fieldName)) {
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          String item = jsonParser.J(null);
          list.add(item);
        }
        object.setSpecialties(list);
      } else {
        object.setSpecialties(null);
      }
    } else if ("titre".equals(fieldName)) {
      object.setTitle(jsonParser.J(null));
    } else if ("typesAccords".equals(fieldName)) {
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          String item = jsonParser.J(null);
          list.add(item);
        }
        object.setAgreementTypes(list);
      } else {
        object.setAgreementTypes(null);
      }
    }
  }

  /**
   * Null scalars, null lists and null nested objects are left out entirely rather than written as
   * JSON null, so parsing the output leaves them null again. The identifier type is the exception.
   */
  @Override
  public void serialize(ResMedPartner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false for writeStartAndEnd lets a caller write these fields into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    if (object.getCoordinates() != null) {
      jsonGenerator.h("coordonnees");
      COM_SELVIVAN_HENNER_CORE_MODELS_PELVIFEN_NETWORKCARECOORDINATES__JSONOBJECTMAPPER.serialize(object.getCoordinates(), jsonGenerator, true);
    }

    // Null items inside a list are skipped. A list [a, null, b] is written as [a, b] and comes
    // back with two items.
    List<String> lslist = object.getDescriptions();
    if (lslist != null) {
      jsonGenerator.h("descriptions");
      jsonGenerator.E();
      for (String lslistItem : lslist) {
        if (lslistItem != null) {
          jsonGenerator.J(lslistItem);
        }
      }
      jsonGenerator.f();
    }

    if (object.getDocument() != null) {
      jsonGenerator.h("documentPartenairesRattaches");
      COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_DOCUMENTPDF__JSONOBJECTMAPPER.serialize(object.getDocument(), jsonGenerator, true);
    }

    if (object.getGender() != null) {
      jsonGenerator.R("genre", object.getGender());
    }

    if (object.getIdentifier() != null) {
      jsonGenerator.R("identifiant", object.getIdentifier());
    }

    // This call has no null check, unlike the other fields. The key name is passed to the
    // converter, and convertToString returns null for a null type.
    COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDTYPEENUM_ENUMCONVERTER.serialize(object.getIdentifierType(), "identifiantType", true, jsonGenerator);
    List<String> lslist2 = object.getLanguages();
    if (lslist2 != null) {
      jsonGenerator.h("languesParlees");
      jsonGenerator.E();
      for (String lslist2Item : lslist2) {
        if (lslist2Item != null) {
          jsonGenerator.J(lslist2Item);
        }
      }
      jsonGenerator.f();
    }

    if (object.getTypeLabel() != null) {
      jsonGenerator.R("libelleType", object.getTypeLabel());
    }

    List<ResMedCommunicationMode> lslist4 = object.getCommunicationModes();
    if (lslist4 != null) {
      jsonGenerator.h("modesCommunications");
      jsonGenerator.E();
      for (ResMedCommunicationMode lslist4Item : lslist4) {
        if (lslist4Item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_RESMEDCOMMUNICATIONMODE__JSONOBJECTMAPPER.serialize(lslist4Item, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }

    if (object.getName() != null) {
      jsonGenerator.R("nom", object.getName());
    }

    List<String> lslist6 = object.getServices();
    if (lslist6 != null) {
      jsonGenerator.h("services");
      jsonGenerator.E();
      for (String lslist6Item : lslist6) {
        if (lslist6Item != null) {
          jsonGenerator.J(lslist6Item);
        }
      }
      jsonGenerator.f();
    }

    if (object.getWebsite() != null) {
      jsonGenerator.R("siteInternet", object.getWebsite());
    }

    List<String> lslist8 = object.getSpecialties();
    if (lslist8 != null) {
      jsonGenerator.h("specialites");
      jsonGenerator.E();
      for (String lslist8Item : lslist8) {
        if (lslist8Item != null) {
          jsonGenerator.J(lslist8Item);
        }
      }
      jsonGenerator.f();
    }

    if (object.getTitle() != null) {
      jsonGenerator.R("titre", object.getTitle());
    }

    List<String> lslist10 = object.getAgreementTypes();
    if (lslist10 != null) {
      jsonGenerator.h("typesAccords");
      jsonGenerator.E();
      for (String lslist10Item : lslist10) {
        if (lslist10Item != null) {
          jsonGenerator.J(lslist10Item);
        }
      }
      jsonGenerator.f();
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
