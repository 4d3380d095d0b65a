/*
 * Reads and writes an ObradexCreation as one JSON object that combines its own keys with those of
 * ObradexDetails. parseField handles the keys declared on ObradexCreation and hands every other
 * key to the ObradexDetails mapper's parseField on the same instance, so inherited fields are
 * filled by the same loop. serialize writes the subclass keys first and then asks the parent
 * mapper to append its keys without opening a new object. codeEtape goes through
 * ObradexStepConverter in both directions, and the other nested values use LoganSquare mappers
 * looked up once in static fields.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.obradex.request.ObradexAffiliateUpdateRequest;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.models.user.Beneficiary;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps ObradexCreation. Keys it does not recognise are passed on to the ObradexDetails mapper.
 */
public final class ObradexCreation$$JsonObjectMapper extends JsonMapper<ObradexCreation> {
  /**
   * Typed for ObradexDetails, so it only reaches the inherited part of the instance; it takes the
   * unmatched keys while parsing and the trailing keys while serializing.
   */
  private static final JsonMapper<ObradexDetails> parentObjectMapper = LoganSquare.mapperFor(ObradexDetails.class);
  /**
   * One converter instance, created when the class initialises, serves codeEtape for both parse
   * and serialize.
   */
  protected static final ObradexStep.ObradexStepConverter COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_STEPCODE_ENUMCONVERTER = new ObradexStep.ObradexStepConverter();
  private static final JsonMapper<DocumentPDF> COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_DOCUMENTPDF__JSONOBJECTMAPPER = LoganSquare.mapperFor(DocumentPDF.class);
  private static final JsonMapper<Beneficiary> COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Beneficiary.class);
  private static final JsonMapper<Attachment> COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_ATTACHMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Attachment.class);
  private static final JsonMapper<ObradexQuestion> COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_ECLAIMINGQUESTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ObradexQuestion.class);
  private static final JsonMapper<ObradexAffiliateUpdateRequest> COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_REQUEST_ECLAIMINGAFFILIATEUPDATEREQUEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(ObradexAffiliateUpdateRequest.class);

  @Override
  public ObradexCreation parse(JsonParser jsonParser) throws IOException {
    ObradexCreation instance = new ObradexCreation();
    // A fresh parser has no current token yet, so it is advanced once onto what should be the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example a JSON null, is skipped and produces null instead
    // of an empty ObradexCreation.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value that parseField or the parent mapper left
      // unread; after a fully read array the current token is END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ObradexCreation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("affilie".equals(fieldName)) {
      instance.setAffilie(COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_REQUEST_ECLAIMINGAFFILIATEUPDATEREQUEST__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("ayantsDroit".equals(fieldName)) {
      // A value that is not an array, such as null, sets the list to null; an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Beneficiary> beneficiaries = new ArrayList<Beneficiary>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          beneficiaries.add(COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setAyantsDroit(beneficiaries);
      } else {
        instance.setAyantsDroit(null);
      }
    } else if ("codeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement".equals(fieldName)) {
      instance.setCodeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement(jsonParser.getValueAsString(null));
    } else if ("codeEtape".equals(fieldName)) {
      // The converter reads the current value token; how an unknown or null step is treated is
      // decided by ObradexStepConverter.
      instance.setCodeEtape(COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_STEPCODE_ENUMCONVERTER.parse(jsonParser));
    } else if ("documentRecapitulatif".equals(fieldName)) {
      instance.setDocumentRecapitulatif(COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_DOCUMENTPDF__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("documents".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Attachment> attachments = new ArrayList<Attachment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          attachments.add(COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_ATTACHMENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setDocuments(attachments);
      } else {
        instance.setDocuments(null);
      }
    } else if ("forcerPassageFacture".equals(fieldName)) {
      instance.setForcerPassageFacture(jsonParser.getValueAsBoolean());
    } else if ("montantSeuilMaximalPourEnvoiPiecesElectroniquement".equals(fieldName)) {
      // The boxed field keeps a JSON null as null instead of 0; any other value is read as a
      // double and narrowed, so 150 becomes 150.0f and unreadable text becomes 0.0f.
      instance.setMontantSeuilMaximalPourEnvoiPiecesElectroniquement(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL?new Float(jsonParser.getValueAsDouble()):null);
    } else if ("questions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ObradexQuestion> questions = new ArrayList<ObradexQuestion>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          questions.add(COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_ECLAIMINGQUESTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setQuestions(questions);
      } else {
        instance.setQuestions(null);
      }
    } else {
      // Every key not matched above reaches the parent mapper, whether it knows the key or not, so
      // a key handled both here and in ObradexDetails is read only by this class.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ObradexCreation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Nested objects are written only when set, each through its own mapper and with its own
    // braces.
    if (object.getAffilie() != null) {
      jsonGenerator.writeFieldName("affilie");
      COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_REQUEST_ECLAIMINGAFFILIATEUPDATEREQUEST__JSONOBJECTMAPPER.serialize(object.getAffilie(), jsonGenerator, true);
    }
    List<Beneficiary> beneficiaries = object.getAyantsDroit();
    if (beneficiaries != null) {
      jsonGenerator.writeFieldName("ayantsDroit");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so the written array can be shorter than the list.
      for (Beneficiary beneficiary : beneficiaries) {
        if (beneficiary != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.serialize(beneficiary, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getCodeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement() != null) {
      jsonGenerator.writeStringField("codeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement", object.getCodeDeviseSeuilMaximalPourEnvoiPiecesElectroniquement());
    }
    // Unlike the other object fields, there is no null check here. What a null codeEtape produces
    // is left to ObradexStepConverter.
    COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_STEPCODE_ENUMCONVERTER.serialize(object.getCodeEtape(), "codeEtape", true, jsonGenerator);
    if (object.getDocumentRecapitulatif() != null) {
      jsonGenerator.writeFieldName("documentRecapitulatif");
      COM_SELVIVAN_HENNER_CORE_MODELS_RESMED_DOCUMENTPDF__JSONOBJECTMAPPER.serialize(object.getDocumentRecapitulatif(), jsonGenerator, true);
    }
    List<Attachment> attachments = object.getDocuments();
    if (attachments != null) {
      jsonGenerator.writeFieldName("documents");
      jsonGenerator.writeStartArray();
      for (Attachment attachment : attachments) {
        if (attachment != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_ATTACHMENT__JSONOBJECTMAPPER.serialize(attachment, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written every time because the field is primitive, so a missing key on input comes back out
    // as false.
    jsonGenerator.writeBooleanField("forcerPassageFacture", object.isForcerPassageFacture());
    // Left out when null; a later parse then finds no key and leaves the field null, so null
    // survives a round trip.
    if (object.getMontantSeuilMaximalPourEnvoiPiecesElectroniquement() != null) {
      jsonGenerator.writeNumberField("montantSeuilMaximalPourEnvoiPiecesElectroniquement", object.getMontantSeuilMaximalPourEnvoiPiecesElectroniquement());
    }
    List<ObradexQuestion> questions = object.getQuestions();
    if (questions != null) {
      jsonGenerator.writeFieldName("questions");
      jsonGenerator.writeStartArray();
      for (ObradexQuestion question : questions) {
        if (question != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_OBRADEX_ECLAIMINGQUESTION__JSONOBJECTMAPPER.serialize(question, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false stops the parent from writing its own braces, so its keys go into the object this
    // method opened; the call has to come before the closing writeEndObject below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
