package com.selvivan.henner.core.models.obradex.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Affiliate contact data sent to "demandes-remboursement/mettre-a-jour-affilie" when the user
 * enters an e-mail address, and read back as the "affilie" object of an ObradexCreation. The JSON
 * keys are "email", "telephone" and "numeroDossier".
 */
@JsonObject
public class ObradexAffiliateUpdateRequest {

    @JsonField
    private String email;

    @JsonField
    private String telephone;

    @JsonField(name = "numeroDossier")
    private String fileNumber;

    /**
     * Used by the JSON mapper, which fills the fields through the setters.
     */
    ObradexAffiliateUpdateRequest() {
    }

    public ObradexAffiliateUpdateRequest(String email, String telephone, String fileNumber) {
        this.email = email;
        this.telephone = telephone;
        this.fileNumber = fileNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }
}
