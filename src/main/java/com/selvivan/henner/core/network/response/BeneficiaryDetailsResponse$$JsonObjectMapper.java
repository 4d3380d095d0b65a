/*
 * Converts between JSON and BeneficiaryDetailsResponse, whose five fields are each a nested object
 * handled by its own mapper. parse reads one object, and parseField routes each known field name
 * to the matching mapper. It stores the result through a setter or, for the two reception-mode
 * fields without setters, by direct assignment. serialize writes each non-null field as its name
 * followed by a full nested object.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.preference.ReceptionCarteTiersPayant;
import com.selvivan.henner.core.models.preference.ReceptionCotisation;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BeneficiaryDetailsResponse$$JsonObjectMapper extends JsonMapper<BeneficiaryDetailsResponse> {
  /**
   * The five nested mappers are fetched once at class load and shared across all calls.
   */
  private static final JsonMapper<ReceptionCarteTiersPayant> RECEPTION_CARTE_TIERS_PAYANT = LoganSquare.mapperFor(ReceptionCarteTiersPayant.class);
  private static final JsonMapper<BankAccountDetails> BANK_ACCOUNT_DETAILS = LoganSquare.mapperFor(BankAccountDetails.class);
  private static final JsonMapper<CountTransmissionMode> COUNT_TRANSMISSION_MODE = LoganSquare.mapperFor(CountTransmissionMode.class);
  private static final JsonMapper<PostalAndMobileDetails> POSTAL_AND_MOBILE_DETAILS = LoganSquare.mapperFor(PostalAndMobileDetails.class);
  private static final JsonMapper<ReceptionCotisation> RECEPTION_COTISATION = LoganSquare.mapperFor(ReceptionCotisation.class);

  @Override
  public BeneficiaryDetailsResponse parse(JsonParser jsonParser) throws IOException {
    BeneficiaryDetailsResponse instance = new BeneficiaryDetailsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested mapper that read its object leaves the parser on that object's end token, so this
      // only matters for unknown fields holding an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BeneficiaryDetailsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coordonneesBancaires".equals(fieldName)) {
      // Whatever the nested mapper returns, including null, replaces the field.
      instance.setBankAccountDetails(BANK_ACCOUNT_DETAILS.parse(jsonParser));
    } else if ("coordonneesPostalesEtMobiles".equals(fieldName)) {
      instance.setPostalAndMobileDetails(POSTAL_AND_MOBILE_DETAILS.parse(jsonParser));
    } else if ("modesReceptionCarteTiersPayant".equals(fieldName)) {
      // Assigned straight to the package-private field because the entity has no setter for it;
      // the mapper can do this because it shares the package.
      instance.thirdPartyCardReceptionModes = RECEPTION_CARTE_TIERS_PAYANT.parse(jsonParser);
    } else if ("modesReceptionCotisations".equals(fieldName)) {
      instance.contributionReceptionModes = RECEPTION_COTISATION.parse(jsonParser);
    } else if ("modesReceptionDecomptes".equals(fieldName)) {
      instance.setCountTransmissionMode(COUNT_TRANSMISSION_MODE.parse(jsonParser));
    }
  }

  @Override
  public void serialize(BeneficiaryDetailsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each nested object is written only when non-null, so a field that was missing on parse is
    // also missing on output rather than written as JSON null.
    if (object.getBankAccountDetails() != null) {
      jsonGenerator.writeFieldName("coordonneesBancaires");
      // The nested mapper is told to write its own braces, since only the field name has been
      // written at this point.
      BANK_ACCOUNT_DETAILS.serialize(object.getBankAccountDetails(), jsonGenerator, true);
    }
    if (object.getPostalAndMobileDetails() != null) {
      jsonGenerator.writeFieldName("coordonneesPostalesEtMobiles");
      POSTAL_AND_MOBILE_DETAILS.serialize(object.getPostalAndMobileDetails(), jsonGenerator, true);
    }
    if (object.getThirdPartyCardReceptionModes() != null) {
      jsonGenerator.writeFieldName("modesReceptionCarteTiersPayant");
      RECEPTION_CARTE_TIERS_PAYANT.serialize(object.getThirdPartyCardReceptionModes(), jsonGenerator, true);
    }
    if (object.getContributionReceptionModes() != null) {
      jsonGenerator.writeFieldName("modesReceptionCotisations");
      RECEPTION_COTISATION.serialize(object.getContributionReceptionModes(), jsonGenerator, true);
    }
    if (object.getCountTransmissionMode() != null) {
      jsonGenerator.writeFieldName("modesReceptionDecomptes");
      COUNT_TRANSMISSION_MODE.serialize(object.getCountTransmissionMode(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
