/*
 * Reads and writes an ObradexBill through Jackson streaming calls, handing nested beneficiary and
 * statement values to the LoganSquare mappers held in the two static fields. parse checks that it
 * is positioned on an object, then passes each key and its value token to parseField, which fills
 * the instance through its setters. serialize reads the getters back in a fixed key order, leaving
 * out null strings, lists and objects but always writing the four booleans and the two numbers.
 * Passing false for writeStartAndEnd lets a caller write these keys inside an object it has
 * already opened.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.Beneficiary;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps ObradexBill to and from a flat JSON object whose keys match the field names.
 */
public final class ObradexBill$$JsonObjectMapper extends JsonMapper<ObradexBill> {
  /**
   * Looked up once when this class initialises, then reused for every nested releves value in both
   * directions.
   */
  private static final JsonMapper<com.selvivan.henner.core.models.obradex.ObradexStatement> COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_ECLAIMINGSTATEMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.selvivan.henner.core.models.obradex.ObradexStatement.class);
  private static final JsonMapper<com.selvivan.henner.core.models.user.Beneficiary> COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.selvivan.henner.core.models.user.Beneficiary.class);

  @Override
  public ObradexBill parse(JsonParser jsonParser) throws IOException {
    ObradexBill instance = new ObradexBill();
    // A parser that has not been advanced yet has no current token, so one nextToken moves it onto
    // the opening brace; a parser already on the value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a number, is skipped and yields null
    // instead of an empty ObradexBill.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField always sees the value token as current.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored the key and the value is an object or array, this jumps to the
      // matching end; after an array parseField consumed, the current token is END_ARRAY and
      // nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ObradexBill instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("beneficiaires".equals(fieldName)) {
      // Only an array builds a list; any other value, including null, sets the field to null, so
      // [] gives an empty list while null gives no list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Beneficiary> beneficiaries = new ArrayList<Beneficiary>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          beneficiaries.add(COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setBeneficiaires(beneficiaries);
      } else {
        instance.setBeneficiaires(null);
      }
    } else if ("codeDevise".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or a non-scalar value, so such a value
      // clears the string.
      instance.setCodeDevise(jsonParser.getValueAsString(null));
    } else if ("codePays".equals(fieldName)) {
      instance.setCodePays(jsonParser.getValueAsString(null));
    } else if ("commentaire".equals(fieldName)) {
      instance.setCommentaire(jsonParser.getValueAsString(null));
    } else if ("estEditable".equals(fieldName)) {
      // Jackson returns false for null or for a value it cannot read as a boolean, so a bad value
      // reads as false instead of failing.
      instance.setEditable(jsonParser.getValueAsBoolean());
    } else if ("estFinalise".equals(fieldName)) {
      instance.setFinalise(jsonParser.getValueAsBoolean());
    } else if ("estSupprimable".equals(fieldName)) {
      instance.setSupprimable(jsonParser.getValueAsBoolean());
    } else if ("indicateurFactureOriginaleRequise".equals(fieldName)) {
      instance.setIndicateurFactureOriginaleRequise(jsonParser.getValueAsBoolean());
    } else if ("libelleDevise".equals(fieldName)) {
      instance.setLibelleDevise(jsonParser.getValueAsString(null));
    } else if ("libellePays".equals(fieldName)) {
      instance.setLibellePays(jsonParser.getValueAsString(null));
    } else if ("montant".equals(fieldName)) {
      // Read as a double and then narrowed, so 12.5 becomes 12.5f; null or non-numeric text reads
      // as 0.
      instance.setMontant((float) jsonParser.getValueAsDouble());
    } else if ("numero".equals(fieldName)) {
      // A null or unreadable numero becomes 0, the same as when the key is missing, so 0 cannot be
      // told apart from no value.
      instance.setNumero(jsonParser.getValueAsInt());
    } else if ("releves".equals(fieldName)) {
      instance.setReleves(COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_ECLAIMINGSTATEMENT__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ObradexBill object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null elements are skipped, so a list of three with one null writes an array of two; an empty
    // list still writes [].
    List<Beneficiary> beneficiaries = object.getBeneficiaires();
    if (beneficiaries != null) {
      jsonGenerator.writeFieldName("beneficiaires");
      jsonGenerator.writeStartArray();
      for (Beneficiary beneficiary : beneficiaries) {
        if (beneficiary != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.serialize(beneficiary, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getCodeDevise() != null) {
      jsonGenerator.writeStringField("codeDevise", object.getCodeDevise());
    }
    if (object.getCodePays() != null) {
      jsonGenerator.writeStringField("codePays", object.getCodePays());
    }
    if (object.getCommentaire() != null) {
      jsonGenerator.writeStringField("commentaire", object.getCommentaire());
    }
    // Primitives have no null state and are written every time, so a parsed bill that lacked these
    // keys comes back out with false and 0.
    jsonGenerator.writeBooleanField("estEditable", object.isEditable());
    jsonGenerator.writeBooleanField("estFinalise", object.isFinalise());
    jsonGenerator.writeBooleanField("estSupprimable", object.isSupprimable());
    jsonGenerator.writeBooleanField("indicateurFactureOriginaleRequise", object.isIndicateurFactureOriginaleRequise());
    if (object.getLibelleDevise() != null) {
      jsonGenerator.writeStringField("libelleDevise", object.getLibelleDevise());
    }
    if (object.getLibellePays() != null) {
      jsonGenerator.writeStringField("libellePays", object.getLibellePays());
    }
    jsonGenerator.writeNumberField("montant", object.getMontant());
    jsonGenerator.writeNumberField("numero", object.getNumero());
    if (object.getReleves() != null) {
      jsonGenerator.writeFieldName("releves");
      COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_ECLAIMINGSTATEMENT__JSONOBJECTMAPPER.serialize(object.getReleves(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
