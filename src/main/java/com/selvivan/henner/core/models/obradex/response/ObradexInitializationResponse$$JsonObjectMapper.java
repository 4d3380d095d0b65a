/*
 * Converts between JSON objects and ObradexInitializationResponse instances over twenty-two keys.
 * parse walks the object's keys and passes each value token to parseField, which dispatches on the
 * key name to a setter and ignores names it does not match. Boolean keys stay tri-state, so JSON
 * null, false and true remain distinct, while the int keys collapse null to 0. serialize writes
 * keys in alphabetical order, omitting null references but always writing the two ints, and
 * delegates nested objects and list elements to six mappers fetched once when the class loads.
 */
package com.selvivan.henner.core.models.obradex.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.ManagementUnit;
import com.selvivan.henner.core.models.obradex.ObradexAffiliate;
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.obradex.ObradexThreshold;
import com.selvivan.henner.core.models.user.Beneficiary;

import d.e.a.a.converters.LocalDateConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ObradexInitializationResponse$$JsonObjectMapper extends JsonMapper<ObradexInitializationResponse> {
  /**
   * One converter instance handles dateCreation in both parse and serialize.
   */
  protected static final LocalDateConverter LOCAL_DATE_CONVERTER = new LocalDateConverter();
  private static final JsonMapper<ObradexInvoice> OBRADEX_INVOICE_MAPPER = LoganSquare.mapperFor(ObradexInvoice.class);
  private static final JsonMapper<ObradexThreshold> OBRADEX_THRESHOLD_MAPPER = LoganSquare.mapperFor(ObradexThreshold.class);
  /**
   * Each nested mapper is reused for every element of its list or for its single object field.
   */
  private static final JsonMapper<Beneficiary> BENEFICIARY_MAPPER = LoganSquare.mapperFor(Beneficiary.class);
  private static final JsonMapper<ObradexInitializationQuestion> OBRADEX_INITIALIZATION_QUESTION_MAPPER = LoganSquare.mapperFor(ObradexInitializationQuestion.class);
  private static final JsonMapper<ManagementUnit> MANAGEMENT_UNIT_MAPPER = LoganSquare.mapperFor(ManagementUnit.class);
  private static final JsonMapper<ObradexAffiliate> OBRADEX_AFFILIATE_MAPPER = LoganSquare.mapperFor(ObradexAffiliate.class);

  @Override
  public ObradexInitializationResponse parse(JsonParser jp) throws IOException {
    com.selvivan.henner.core.models.obradex.response.ObradexInitializationResponse instance = new ObradexInitializationResponse();
    // A parser that has not been started is advanced onto its first token; one an outer mapper has
    // already positioned is left where it is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, for example a top-level array or JSON null, is skipped whole and the
    // method returns null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // getCurrentName reads the key, nextToken moves onto its value, and after parseField,
    // skipChildren skips any object or array still unread, such as the value of an unknown key. An
    // array already read to its END_ARRAY, or a scalar, is left as is, so the loop always resumes
    // at the next key or at END_OBJECT.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  /**
   * Called with the parser on the value token; matching is exact and case-sensitive, and a key
   * that matches no branch leaves the instance untouched.
   */
  @Override
  public void parseField(ObradexInitializationResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("accordTeletransmissionAvecLaCaisse".equals(fieldName)) {
      // JSON null maps to a null Boolean; any other token goes through getValueAsBoolean, which
      // yields false for values it cannot read as a boolean, so the string "yes" becomes false,
      // not null.
      instance.setAccordTeletransmissionAvecLaCaisse(jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsBoolean() : null);
    }
    else if ("actifInternational".equals(fieldName)) {
      instance.setActifInternational(jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsBoolean() : null);
    }
    else if ("afficherEtatTeletransmission".equals(fieldName)) {
      instance.setAfficherEtatTeletransmission(jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsBoolean() : null);
    }
    else if ("affilie".equals(fieldName)) {
      // The affiliate mapper reads the value starting from the current token.
      instance.setAffilie(OBRADEX_AFFILIATE_MAPPER.parse(jp));
    }
    else if ("beneficiaires".equals(fieldName)) {
      // Only a JSON array gives a list, and JSON null or a scalar stores null; elements keep their
      // order, so an array of three beneficiaries gives a list of three.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Beneficiary> collection = new ArrayList<Beneficiary>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          com.selvivan.henner.core.models.user.Beneficiary mapped = BENEFICIARY_MAPPER.parse(jp);
          collection.add(mapped);
        }
        instance.setBeneficiaires(collection);
      } else {
        instance.setBeneficiaires(null);
      }
    }
    else if ("codePays".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null and for an object or array value, and
      // returns a number's text, so 33 is stored as "33".
      instance.setCodePays(jp.getValueAsString(null));
    }
    else if ("dateCreation".equals(fieldName)) {
      instance.setDateCreation(LOCAL_DATE_CONVERTER.parse(jp));
    }
    else if ("email".equals(fieldName)) {
      instance.setEmail(jp.getValueAsString(null));
    }
    else if ("existeUnAdAuStatutTeletransmissionActif".equals(fieldName)) {
      instance.setExisteUnAdAuStatutTeletransmissionActif(jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsBoolean() : null);
    }
    else if ("factures".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ObradexInvoice> collection = new ArrayList<ObradexInvoice>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          com.selvivan.henner.core.models.obradex.ObradexInvoice mapped = OBRADEX_INVOICE_MAPPER.parse(jp);
          collection.add(mapped);
        }
        instance.setFactures(collection);
      } else {
        instance.setFactures(null);
      }
    }
    else if ("identifiant".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or unconvertible input, and converts a numeric string,
      // so "12" is stored as 12.
      instance.setIdentifiant(jp.getValueAsInt());
    }
    else if ("identifiantAffilie".equals(fieldName)) {
      instance.setIdentifiantAffilie(jp.getValueAsString(null));
    }
    else if ("identifiantDemandeur".equals(fieldName)) {
      instance.setIdentifiantDemandeur(jp.getValueAsInt());
    }
    else if ("nni".equals(fieldName)) {
      instance.setNni(jp.getValueAsString(null));
    }
    else if ("nomDemande".equals(fieldName)) {
      instance.setNomDemande(jp.getValueAsString(null));
    }
    else if ("questions".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ObradexInitializationQuestion> collection = new ArrayList<ObradexInitializationQuestion>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion mapped = OBRADEX_INITIALIZATION_QUESTION_MAPPER.parse(jp);
          collection.add(mapped);
        }
        instance.setQuestions(collection);
      } else {
        instance.setQuestions(null);
      }
    }
    else if ("remoteTransmissionImpossible".equals(fieldName)) {
      instance.setRemoteTransmissionImpossible(jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsBoolean() : null);
    }
    else if ("seuil".equals(fieldName)) {
      // The threshold value is read in the same way as in the create-response mapper, so both
      // responses share the seuil format.
      instance.setSeuil(OBRADEX_THRESHOLD_MAPPER.parse(jp));
    }
    else if ("teletransmissionActivePourTous".equals(fieldName)) {
      instance.setTeletransmissionActivePourTous(jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsBoolean() : null);
    }
    else if ("teletransmissionEnCoursDactivation".equals(fieldName)) {
      instance.setTeletransmissionEnCoursDactivation(jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsBoolean() : null);
    }
    else if ("teletransmissionImpossiblePourTousBeneficiaires".equals(fieldName)) {
      instance.setTeletransmissionImpossiblePourTousBeneficiaires(jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getValueAsBoolean() : null);
    }
    else if ("uniteGestion".equals(fieldName)) {
      instance.setUniteGestion(MANAGEMENT_UNIT_MAPPER.parse(jp));
    }
  }

  /**
   * Passing false for writeStartAndEnd writes only the fields, for embedding in an object the
   * caller has already started and will close.
   */
  @Override
  public void serialize(ObradexInitializationResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    // A null Boolean is left out entirely, so null and an absent key read back the same, while
    // false is written explicitly.
    if (object.getAccordTeletransmissionAvecLaCaisse() != null) {
      jgen.writeBooleanField("accordTeletransmissionAvecLaCaisse", object.getAccordTeletransmissionAvecLaCaisse());
    }

    if (object.getActifInternational() != null) {
      jgen.writeBooleanField("actifInternational", object.getActifInternational());
    }

    if (object.getAfficherEtatTeletransmission() != null) {
      jgen.writeBooleanField("afficherEtatTeletransmission", object.getAfficherEtatTeletransmission());
    }

    if (object.getAffilie() != null) {
      // The field name is written first, and the nested mapper is called with true so that it
      // opens and closes its own object.
      jgen.writeFieldName("affilie");
      OBRADEX_AFFILIATE_MAPPER.serialize(object.getAffilie(), jgen, true);
    }

    List<Beneficiary> lista = object.getBeneficiaires();
    if (lista != null) {
      jgen.writeFieldName("beneficiaires");
      jgen.writeStartArray();
      // Null entries are skipped, so a list holding two beneficiaries and one null is written as a
      // two-element array.
      for (Beneficiary beneficiaireItem : lista) {
        if (beneficiaireItem != null) {
          BENEFICIARY_MAPPER.serialize(beneficiaireItem, jgen, true);
        }
      }
      jgen.writeEndArray();
    }

    if (object.getCodePays() != null) {
      jgen.writeStringField("codePays", object.getCodePays());
    }

    // dateCreation is handed to the converter with its key name rather than being null-checked
    // here.
    LOCAL_DATE_CONVERTER.serialize(object.getDateCreation(), "dateCreation", true, jgen);
    if (object.getEmail() != null) {
      jgen.writeStringField("email", object.getEmail());
    }

    if (object.getExisteUnAdAuStatutTeletransmissionActif() != null) {
      jgen.writeBooleanField("existeUnAdAuStatutTeletransmissionActif", object.getExisteUnAdAuStatutTeletransmissionActif());
    }

    List<ObradexInvoice> lista2 = object.getFactures();
    if (lista2 != null) {
      jgen.writeFieldName("factures");
      jgen.writeStartArray();
      for (ObradexInvoice obradexInvoiceItem : lista2) {
        if (obradexInvoiceItem != null) {
          OBRADEX_INVOICE_MAPPER.serialize(obradexInvoiceItem, jgen, true);
        }
      }
      jgen.writeEndArray();
    }

    // Both int fields are always emitted, as 0 when unset, because a primitive cannot be null.
    jgen.writeNumberField("identifiant", object.getIdentifiant());
    if (object.getIdentifiantAffilie() != null) {
      jgen.writeStringField("identifiantAffilie", object.getIdentifiantAffilie());
    }

    jgen.writeNumberField("identifiantDemandeur", object.getIdentifiantDemandeur());
    if (object.getNni() != null) {
      jgen.writeStringField("nni", object.getNni());
    }

    if (object.getNomDemande() != null) {
      jgen.writeStringField("nomDemande", object.getNomDemande());
    }

    List<ObradexInitializationQuestion> lista3 = object.getQuestions();
    if (lista3 != null) {
      jgen.writeFieldName("questions");
      jgen.writeStartArray();
      // Same null-skipping rule as the beneficiary and invoice lists.
      for (ObradexInitializationQuestion obradexInitializationQuestionItem : lista3) {
        if (obradexInitializationQuestionItem != null) {
          OBRADEX_INITIALIZATION_QUESTION_MAPPER.serialize(obradexInitializationQuestionItem, jgen, true);
        }
      }
      jgen.writeEndArray();
    }

    if (object.getRemoteTransmissionImpossible() != null) {
      jgen.writeBooleanField("remoteTransmissionImpossible", object.getRemoteTransmissionImpossible());
    }

    if (object.getSeuil() != null) {
      jgen.writeFieldName("seuil");
      OBRADEX_THRESHOLD_MAPPER.serialize(object.getSeuil(), jgen, true);
    }

    if (object.getTeletransmissionActivePourTous() != null) {
      jgen.writeBooleanField("teletransmissionActivePourTous", object.getTeletransmissionActivePourTous());
    }

    if (object.getTeletransmissionEnCoursDactivation() != null) {
      jgen.writeBooleanField("teletransmissionEnCoursDactivation", object.getTeletransmissionEnCoursDactivation());
    }

    if (object.getTeletransmissionImpossiblePourTousBeneficiaires() != null) {
      jgen.writeBooleanField("teletransmissionImpossiblePourTousBeneficiaires", object.getTeletransmissionImpossiblePourTousBeneficiaires());
    }

    if (object.getUniteGestion() != null) {
      jgen.writeFieldName("uniteGestion");
      MANAGEMENT_UNIT_MAPPER.serialize(object.getUniteGestion(), jgen, true);
    }

    // Closes only the object this call opened.
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
