/*
 * Holds a request built around a beneficiary and an establishment, with room, companion bed,
 * prices, admission reason, comment and stay start date kept as strings. The class is
 * package-private. The PecDemand mapper in this package fills it through the setters and writes it
 * back through the getters, using French JSON keys.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.Beneficiary;

/**
 * Pec demand request
 */
@JsonObject
class PecDemand {

    /**
     * The mapper reads and writes this under the JSON key "beneficiaire"; when it is null, the key
     * is left out of the output.
     */
    @JsonField
    private Beneficiary beneficiary;

    /**
     * Kept as a string, as are the two price fields, so any number the JSON carries arrives as
     * text and no arithmetic is done on it here.
     */
    @JsonField
    private String privateRoom;

    @JsonField
    private String admissionReasonCode;

    @JsonField
    private String comment;

    /**
     * Read from the JSON key "dateDebutSejour" and kept as an unparsed string.
     */
    @JsonField
    private String stayStartDate;

    /**
     * Read from the JSON key "etablissement" as a nested object handled by the Establishment
     * mapper.
     */
    @JsonField
    private Establishment establishment;

    @JsonField
    private String privateRoomPrice;

    @JsonField
    private String companionBed;

    @JsonField
    private String companionBedPrice;

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public String getPrivateRoom() {
        return privateRoom;
    }

    public String getAdmissionReasonCode() {
        return admissionReasonCode;
    }

    public String getComment() {
        return comment;
    }

    public String getStayStartDate() {
        return stayStartDate;
    }

    public Establishment getEstablishment() {
        return establishment;
    }

    public String getCompanionBed() {
        return companionBed;
    }

    public String getPrivateRoomPrice() {
        return privateRoomPrice;
    }

    public String getCompanionBedPrice() {
        return companionBedPrice;
    }

    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setPrivateRoom(String privateRoom) {
        this.privateRoom = privateRoom;
    }

    public void setAdmissionReasonCode(String admissionReasonCode) {
        this.admissionReasonCode = admissionReasonCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStayStartDate(String stayStartDate) {
        this.stayStartDate = stayStartDate;
    }

    public void setEstablishment(Establishment establishment) {
        this.establishment = establishment;
    }

    public void setCompanionBed(String companionBed) {
        this.companionBed = companionBed;
    }

    public void setPrivateRoomPrice(String privateRoomPrice) {
        this.privateRoomPrice = privateRoomPrice;
    }

    public void setCompanionBedPrice(String companionBedPrice) {
        this.companionBedPrice = companionBedPrice;
    }
}
