/*
 * Converts Message objects to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks one JSON object field by field and hands each value to
 * parseField, which picks the matching setter by field name. Nested contract and attachment values
 * go through mappers that are looked up once from LoganSquare. The emission date goes through a
 * shared LocalDateTimeConverter. serialize writes the same field names that parseField recognizes.
 */
package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.Contract;

import d.e.a.a.converters.LocalDateTimeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
  /**
   * This single converter instance serves every parse and serialize call, for dateEmission in both
   * directions.
   */
  protected static final LocalDateTimeConverter COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER = new LocalDateTimeConverter();
  /**
   * Looked up once when this class is initialized and then reused for every nested contract and
   * attachment value.
   */
  private static final JsonMapper<Contract> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Contract.class);
  private static final JsonMapper<Attachment> COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_ATTACHMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Attachment.class);

  @Override
  public Message parse(JsonParser jsonParser) throws IOException {
    Message instance = new Message();
    // At the root the parser may not have read a token yet, so it is moved onto the first one.
    // When called from another mapper, the parser already sits on the value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a number, yields null instead of a
    // Message. skipChildren skips a whole array, and does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it. The
    // skipChildren that follows skips an object or array value that parseField left untouched,
    // such as one under an unknown name. After a scalar, or after a nested mapper stopped on the
    // closing token, it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names must match the JSON exactly, case included. Unknown names change nothing. For a
    // JSON null or a value that cannot be converted, getValueAsBoolean gives false, getValueAsLong
    // gives 0 and getValueAsString(null) gives null.
    if ("avecPiecesJointes".equals(fieldName)) {
      instance.setAvecPiecesJointes(jsonParser.getValueAsBoolean());
    } else if ("codeStatut".equals(fieldName)) {
      instance.setCodeStatut(jsonParser.getValueAsString(null));
    } else if ("contenu".equals(fieldName)) {
      instance.setContenu(jsonParser.getValueAsString(null));
    } else if ("contrat".equals(fieldName)) {
      instance.setContrat(COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("dateEmission".equals(fieldName)) {
      instance.setDateEmission(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
    } else if ("destinataire".equals(fieldName)) {
      instance.setDestinataire(jsonParser.getValueAsString(null));
    } else if ("emetteur".equals(fieldName)) {
      instance.setEmetteur(jsonParser.getValueAsString(null));
    } else if ("estLu".equals(fieldName)) {
      instance.setEstLu(jsonParser.getValueAsBoolean());
    } else if ("identifiant".equals(fieldName)) {
      instance.setIdentifiant(jsonParser.getValueAsLong());
    } else if ("identifiantMessagePrecedent".equals(fieldName)) {
      instance.setIdentifiantMessagePrecedent(jsonParser.getValueAsLong());
    } else if ("identifiantModele".equals(fieldName)) {
      instance.setIdentifiantModele(jsonParser.getValueAsString(null));
    } else if ("libelleStatut".equals(fieldName)) {
      instance.setLibelleStatut(jsonParser.getValueAsString(null));
    } else if ("objet".equals(fieldName)) {
      instance.setObjet(jsonParser.getValueAsString(null));
    } else if ("pieceJointe".equals(fieldName)) {
      instance.setPieceJointe(COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_ATTACHMENT__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("piecesJointes".equals(fieldName)) {
      // Only a real array fills the list. A JSON null or any other token sets it to null, while []
      // gives an empty ArrayList. Each element goes to the attachment mapper with the parser on
      // its first token, and whatever that mapper returns is added as is.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Attachment> collection = new ArrayList<Attachment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Attachment mapped = COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_ATTACHMENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(mapped);
        }
        instance.setPiecesJointes(collection);
      } else {
        instance.setPiecesJointes(null);
      }
    }
  }

  @Override
  public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller can write these fields into an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Booleans and longs are always written, because primitives cannot be null. Strings and nested
    // objects are written only when non-null, so a null field is left out rather than written as a
    // JSON null.
    jsonGenerator.writeBooleanField("avecPiecesJointes", object.getAvecPiecesJointes());
    if (object.getCodeStatut() != null) {
      jsonGenerator.writeStringField("codeStatut", object.getCodeStatut());
    }
    if (object.getContenu() != null) {
      jsonGenerator.writeStringField("contenu", object.getContenu());
    }
    if (object.getContrat() != null) {
      jsonGenerator.writeFieldName("contrat");
      COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.serialize(object.getContrat(), jsonGenerator, true);
    }
    // The converter writes the dateEmission field name as well as its value, so no writeFieldName
    // call precedes it here.
    COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getDateEmission(), "dateEmission", true, jsonGenerator);
    if (object.getDestinataire() != null) {
      jsonGenerator.writeStringField("destinataire", object.getDestinataire());
    }
    if (object.getEmetteur() != null) {
      jsonGenerator.writeStringField("emetteur", object.getEmetteur());
    }
    jsonGenerator.writeBooleanField("estLu", object.getEstLu());
    jsonGenerator.writeNumberField("identifiant", object.getIdentifiant());
    jsonGenerator.writeNumberField("identifiantMessagePrecedent", object.getIdentifiantMessagePrecedent());
    if (object.getIdentifiantModele() != null) {
      jsonGenerator.writeStringField("identifiantModele", object.getIdentifiantModele());
    }
    if (object.getLibelleStatut() != null) {
      jsonGenerator.writeStringField("libelleStatut", object.getLibelleStatut());
    }
    if (object.getObjet() != null) {
      jsonGenerator.writeStringField("objet", object.getObjet());
    }
    if (object.getPieceJointe() != null) {
      jsonGenerator.writeFieldName("pieceJointe");
      COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_ATTACHMENT__JSONOBJECTMAPPER.serialize(object.getPieceJointe(), jsonGenerator, true);
    }
    // Null elements are dropped, so a three-element list with one null becomes a two-element
    // array. A non-null empty list is still written as [].
    List<Attachment> lslist = object.getPiecesJointes();
    if (lslist != null) {
      jsonGenerator.writeFieldName("piecesJointes");
      jsonGenerator.writeStartArray();
      for (Attachment lsElement : lslist) {
        if (lsElement != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_MESSAGING_ATTACHMENT__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
