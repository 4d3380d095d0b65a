package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;

import d.f.a.a.d_2;
import d.f.a.a.g_2;
import d.f.a.a.j_2;

import java.io.IOException;

/**
 * Maps six keys to the six fields. In the output, each details object is followed by its matching
 * flag.
 */
public final class UpdateBeneficiaryDetailsRequest$$JsonObjectMapper extends JsonMapper<UpdateBeneficiaryDetailsRequest> {
  private static final JsonMapper<BankAccountDetails> BANK_ACCOUNT_DETAILS_MAPPER = LoganSquare.mapperFor(BankAccountDetails.class);
  private static final JsonMapper<CountTransmissionMode> COUNT_TRANSMISSION_MODE_MAPPER = LoganSquare.mapperFor(CountTransmissionMode.class);
  private static final JsonMapper<PostalAndMobileDetails> POSTAL_AND_MOBILE_DETAILS_MAPPER = LoganSquare.mapperFor(PostalAndMobileDetails.class);

  @Override
  public UpdateBeneficiaryDetailsRequest parse(g_2 jsonParser) throws IOException {
    UpdateBeneficiaryDetailsRequest instance = new UpdateBeneficiaryDetailsRequest();
    if (jsonParser.g() == null) {
      jsonParser.W();
    }
    // If the input is not a JSON object, this returns null rather than an empty request.
    if (jsonParser.g() != j_2.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    while (jsonParser.W() != j_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.f0();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateBeneficiaryDetailsRequest instance, String fieldName, g_2 jsonParser) throws IOException {
    // Keys are matched in any order. Unknown keys are ignored, and missing ones leave the field at
    // its default.
    if ("donneesBancaires".equals(fieldName)) {
      instance.setBankAccountDetails(BANK_ACCOUNT_DETAILS_MAPPER.parse(jsonParser));
    } else if ("donneesBancairesModifiees".equals(fieldName)) {
      instance.setBankAccountModified(jsonParser.o());
    } else if ("donneesModesReceptionDecomptes".equals(fieldName)) {
      instance.setCountTransmissionMode(COUNT_TRANSMISSION_MODE_MAPPER.parse(jsonParser));
    } else if ("donneesModesReceptionDecomptesModifiees".equals(fieldName)) {
      instance.setCountTransmissionModeModified(jsonParser.o());
    } else if ("donneesPostalesEtMobiles".equals(fieldName)) {
      instance.setPostalAndMobileDetails(POSTAL_AND_MOBILE_DETAILS_MAPPER.parse(jsonParser));
    } else if ("donneesPostalesEtMobilesModifiees".equals(fieldName)) {
      instance.setPostalAndMobileModified(jsonParser.o());
    }
  }

  @Override
  public void serialize(UpdateBeneficiaryDetailsRequest object, d_2 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.I();
    }

    // Null details leave their key out, but the flag after them is still written. A flag can
    // therefore be true with no details present.
    if (object.getBankAccountDetails() != null) {
      jsonGenerator.h("donneesBancaires");
      // true here, so each nested object writes its own start and end.
      BANK_ACCOUNT_DETAILS_MAPPER.serialize(object.getBankAccountDetails(), jsonGenerator, true);
    }

    // Flags are always written, because a primitive boolean has no absent state.
    jsonGenerator.e("donneesBancairesModifiees", object.isBankAccountModified());

    if (object.getCountTransmissionMode() != null) {
      jsonGenerator.h("donneesModesReceptionDecomptes");
      COUNT_TRANSMISSION_MODE_MAPPER.serialize(object.getCountTransmissionMode(), jsonGenerator, true);
    }

    jsonGenerator.e("donneesModesReceptionDecomptesModifiees", object.isCountTransmissionModeModified());

    if (object.getPostalAndMobileDetails() != null) {
      jsonGenerator.h("donneesPostalesEtMobiles");
      POSTAL_AND_MOBILE_DETAILS_MAPPER.serialize(object.getPostalAndMobileDetails(), jsonGenerator, true);
    }

    jsonGenerator.e("donneesPostalesEtMobilesModifiees", object.isPostalAndMobileModified());

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
