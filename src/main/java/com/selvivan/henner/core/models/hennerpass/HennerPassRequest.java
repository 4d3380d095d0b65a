/*
 * A request carrying an external contract id and the affiliation rights of one beneficiary, mapped
 * to JSON by its mapper.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HennerPassRequest {

    @JsonField
    private String externalContractId;

    @JsonField
    private HennerPassAffiliateAuthorized affiliationRights;

    public HennerPassAffiliateAuthorized getAffiliationRights() {
        return affiliationRights;
    }

    public String getExternalContractId() {
        return externalContractId;
    }

    public void setAffiliationRights(HennerPassAffiliateAuthorized affiliationRights) {
        this.affiliationRights = affiliationRights;
    }

    public void setExternalContractId(String externalContractId) {
        this.externalContractId = externalContractId;
    }

    /**
     * The mapper creates instances with this constructor before filling their fields.
     */
    public HennerPassRequest() { }

    /**
     * Wraps beneficiaryId in a new HennerPassAffiliateAuthorized, so affiliationRights is non-null
     * after this constructor even when beneficiaryId is null.
     */
    public HennerPassRequest(String externalContractId, String beneficiaryId) {
        this.externalContractId = externalContractId;
        this.affiliationRights = new HennerPassAffiliateAuthorized(beneficiaryId);
    }
}
