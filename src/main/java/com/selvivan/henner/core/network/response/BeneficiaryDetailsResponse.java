/*
 * Groups five nested objects read by its mapper: bank details, postal and mobile details, and
 * three sets of reception modes. Bank and postal details are private with package-private setters.
 * The three reception-mode fields are package-private, and two of them have no setter, so the
 * mapper writes them directly.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.preference.ReceptionCarteTiersPayant;
import com.selvivan.henner.core.models.preference.ReceptionCotisation;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;

@JsonObject
public class BeneficiaryDetailsResponse {

    /**
     * Has both package access and a public setter, so code outside the package can replace it too.
     */
    @JsonField CountTransmissionMode countTransmissionMode;

    /**
     * No setter exists, so it is filled by direct assignment, as the mapper does.
     */
    @JsonField ReceptionCotisation contributionReceptionModes;

    @JsonField ReceptionCarteTiersPayant thirdPartyCardReceptionModes;

    @JsonField
    private BankAccountDetails bankAccountDetails;

    @JsonField
    private PostalAndMobileDetails postalAndMobileDetails;

    public BankAccountDetails getBankAccountDetails() {
        return bankAccountDetails;
    }

    public PostalAndMobileDetails getPostalAndMobileDetails() {
        return postalAndMobileDetails;
    }

    public ReceptionCarteTiersPayant getThirdPartyCardReceptionModes() {
        return thirdPartyCardReceptionModes;
    }

    public ReceptionCotisation getContributionReceptionModes() {
        return contributionReceptionModes;
    }

    public CountTransmissionMode getCountTransmissionMode() {
        return countTransmissionMode;
    }

    /**
     * Package-private, so only same-package code such as the mapper sets it.
     */
    void setBankAccountDetails(BankAccountDetails bankAccountDetails) {
        this.bankAccountDetails = bankAccountDetails;
    }

    void setPostalAndMobileDetails(PostalAndMobileDetails postalAndMobileDetails) {
        this.postalAndMobileDetails = postalAndMobileDetails;
    }

    public void setCountTransmissionMode(CountTransmissionMode countTransmissionMode) {
        this.countTransmissionMode = countTransmissionMode;
    }
}
