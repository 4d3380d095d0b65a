/*
 * Converts PecDemand objects to and from JSON whose keys are French names. For example,
 * "beneficiaire" maps to beneficiary, "chambreParticuliere" to privateRoom and
 * "prixLitAccompagnement" to companionBedPrice. parse walks one object and sends each key to
 * parseField. The beneficiary and establishment values go to the Beneficiary and Establishment
 * mappers, and the other values are read as strings. serialize writes only the non-null fields and
 * nests the two sub-objects through the same mappers.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.Beneficiary;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PecDemand$$JsonObjectMapper extends JsonMapper<PecDemand> {
  private static final JsonMapper<Beneficiary> BENEFICIARY_MAPPER = LoganSquare.mapperFor(Beneficiary.class);
  private static final JsonMapper<Establishment> ESTABLISHMENT_MAPPER = LoganSquare.mapperFor(Establishment.class);

  @Override
  public PecDemand parse(JsonParser jp) throws IOException {
    PecDemand instance = new PecDemand();
    // A parser with no current token is advanced once. A value that is not an object is skipped
    // and yields null.
    if (jp.getCurrentToken() == null) jp.nextToken();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Keeps the parser aligned on ignored keys by skipping their object or array value.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PecDemand instance, String fieldName, JsonParser jp) throws IOException {
    if ("beneficiaire".equals(fieldName)) {
      // The nested mapper is handed the parser on the value's first token, and its result is
      // stored as returned.
      instance.setBeneficiary(BENEFICIARY_MAPPER.parse(jp));
    } else if ("chambreParticuliere".equals(fieldName)) {
      // Room, bed and price values are kept as text. getValueAsString(null) gives a JSON number as
      // its textual form and gives null for JSON null or a value that is not scalar.
      instance.setPrivateRoom(jp.getValueAsString(null));
    } else if ("codeRaisonAdmission".equals(fieldName)) {
      instance.setAdmissionReasonCode(jp.getValueAsString(null));
    } else if ("commentaire".equals(fieldName)) {
      instance.setComment(jp.getValueAsString(null));
    } else if ("dateDebutSejour".equals(fieldName)) {
      // The stay start date is stored as the raw string; no date parsing happens here.
      instance.setStayStartDate(jp.getValueAsString(null));
    } else if ("etablissement".equals(fieldName)) {
      instance.setEstablishment(ESTABLISHMENT_MAPPER.parse(jp));
    } else if ("litAccompagnement".equals(fieldName)) {
      instance.setCompanionBed(jp.getValueAsString(null));
    } else if ("prixChambreParticuliere".equals(fieldName)) {
      instance.setPrivateRoomPrice(jp.getValueAsString(null));
    } else if ("prixLitAccompagnement".equals(fieldName)) {
      instance.setCompanionBedPrice(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PecDemand object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are emitted, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getBeneficiary() != null) {
      // The key is written first. The nested mapper, called with writeStartAndEnd true, then
      // writes a complete object as its value.
      jgen.writeFieldName("beneficiaire");
      BENEFICIARY_MAPPER.serialize(object.getBeneficiary(), jgen, true);
    }
    if (object.getPrivateRoom() != null) {
      jgen.writeStringField("chambreParticuliere", object.getPrivateRoom());
    }
    if (object.getAdmissionReasonCode() != null) {
      jgen.writeStringField("codeRaisonAdmission", object.getAdmissionReasonCode());
    }
    if (object.getComment() != null) {
      jgen.writeStringField("commentaire", object.getComment());
    }
    if (object.getStayStartDate() != null) {
      jgen.writeStringField("dateDebutSejour", object.getStayStartDate());
    }
    if (object.getEstablishment() != null) {
      jgen.writeFieldName("etablissement");
      ESTABLISHMENT_MAPPER.serialize(object.getEstablishment(), jgen, true);
    }
    if (object.getCompanionBed() != null) {
      jgen.writeStringField("litAccompagnement", object.getCompanionBed());
    }
    if (object.getPrivateRoomPrice() != null) {
      jgen.writeStringField("prixChambreParticuliere", object.getPrivateRoomPrice());
    }
    if (object.getCompanionBedPrice() != null) {
      jgen.writeStringField("prixLitAccompagnement", object.getCompanionBedPrice());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
