/*
 * Holds one beneficiary identifier, which its mapper reads and writes under
 * identifiantAyantDroitPourEdition. The one-argument constructor lets HennerPassRequest build it
 * in a single step.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HennerPassAffiliateAuthorized {

    @JsonField
    private String beneficiaryId;

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public HennerPassAffiliateAuthorized() {
    }

    public HennerPassAffiliateAuthorized(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }
}
