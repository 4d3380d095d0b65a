/*
 * Maps UpdateBeneficiaryDetailsRequest to and from JSON. Each of three nested objects (bank,
 * postal-and-mobile, statement reception mode) is paired with a boolean saying whether it changed.
 * parse sends each key to parseField, which gives nested objects to their own mappers and reads
 * the flags directly. serialize writes each object, when present, followed by its flag, in the
 * order bank, reception mode, postal-and-mobile.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UpdateBeneficiaryDetailsRequest$$JsonObjectMapper extends JsonMapper<UpdateBeneficiaryDetailsRequest> {
  /**
   * The three nested mappers are resolved once when the class loads and reused by every call.
   */
  private static final JsonMapper<BankAccountDetails> BANK_ACCOUNT_DETAILS_MAPPER = LoganSquare.mapperFor(BankAccountDetails.class);
  private static final JsonMapper<CountTransmissionMode> COUNT_TRANSMISSION_MODE_MAPPER = LoganSquare.mapperFor(CountTransmissionMode.class);
  private static final JsonMapper<PostalAndMobileDetails> POSTAL_AND_MOBILE_DETAILS_MAPPER = LoganSquare.mapperFor(PostalAndMobileDetails.class);

  @Override
  public UpdateBeneficiaryDetailsRequest parse(JsonParser jsonParser) throws IOException {
    UpdateBeneficiaryDetailsRequest instance = new UpdateBeneficiaryDetailsRequest();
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
  public void parseField(UpdateBeneficiaryDetailsRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each object key is read by its matching mapper, and the key with the same name plus
    // Modifiees sets the paired flag. Keys not listed here leave the instance unchanged, and parse
    // skips their values.
    if ("donneesBancaires".equals(fieldName)) {
      instance.setBankAccountDetails(BANK_ACCOUNT_DETAILS_MAPPER.parse(jsonParser));
    } else if ("donneesBancairesModifiees".equals(fieldName)) {
      // A JSON null here gives false, and so does a missing key, since the field simply keeps its
      // default.
      instance.setBankAccountModified(jsonParser.getValueAsBoolean());
    } else if ("donneesModesReceptionDecomptes".equals(fieldName)) {
      instance.setCountTransmissionMode(COUNT_TRANSMISSION_MODE_MAPPER.parse(jsonParser));
    } else if ("donneesModesReceptionDecomptesModifiees".equals(fieldName)) {
      instance.setCountTransmissionModeModified(jsonParser.getValueAsBoolean());
    } else if ("donneesPostalesEtMobiles".equals(fieldName)) {
      instance.setPostalAndMobileDetails(POSTAL_AND_MOBILE_DETAILS_MAPPER.parse(jsonParser));
    } else if ("donneesPostalesEtMobilesModifiees".equals(fieldName)) {
      instance.setPostalAndMobileModified(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(UpdateBeneficiaryDetailsRequest object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null nested object is left out, but all three flags are always written. An instance with
    // nothing set therefore serializes as the three keys ending in Modifiees, each false.
    if (object.getBankAccountDetails() != null) {
      jsonGenerator.writeFieldName("donneesBancaires");
      // Passing true makes the nested mapper write its own braces after the field name.
      BANK_ACCOUNT_DETAILS_MAPPER.serialize(object.getBankAccountDetails(), jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("donneesBancairesModifiees", object.isBankAccountModified());

    if (object.getCountTransmissionMode() != null) {
      jsonGenerator.writeFieldName("donneesModesReceptionDecomptes");
      COUNT_TRANSMISSION_MODE_MAPPER.serialize(object.getCountTransmissionMode(), jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("donneesModesReceptionDecomptesModifiees", object.isCountTransmissionModeModified());

    if (object.getPostalAndMobileDetails() != null) {
      jsonGenerator.writeFieldName("donneesPostalesEtMobiles");
      POSTAL_AND_MOBILE_DETAILS_MAPPER.serialize(object.getPostalAndMobileDetails(), jsonGenerator, true);
    }

    // The postal-and-mobile flag is written last, after its object, matching the order of the two
    // blocks above.
    jsonGenerator.writeBooleanField("donneesPostalesEtMobilesModifiees", object.isPostalAndMobileModified());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
