/*
 * Request body carrying a contract's external id and the language code for an affiliation
 * certificate, converted to JSON by AffiliateCertificateRequest$$JsonObjectMapper.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AffiliateCertificateRequest {

    @JsonField
    private String languageCode;

    @JsonField
    private String externalContractId;

    /**
     * Used by the mapper's parse, which fills the fields through the setters.
     */
    public AffiliateCertificateRequest() {
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getExternalContractId() {
        return externalContractId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setExternalContractId(String externalContractId) {
        this.externalContractId = externalContractId;
    }

    /**
     * Takes the contract id first and the language second, the reverse of the field order. Both
     * are String, so swapped arguments compile and send each value under the other's key.
     */
    public AffiliateCertificateRequest(String externalContractId, String languageCode) {
        this.externalContractId = externalContractId;
        this.languageCode = languageCode;
    }
}
