/*
 * Holds ten strings describing teletransmission and affiliation details: an nni value, an
 * affiliation body, and code/label pairs for the transmission state, the status, the last movement
 * type and the refusal reason. The JSON mapper fills it through the setters and reads it back
 * through the getters. equals and hashCode cover all ten fields, so two records parsed from the
 * same JSON are equal.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class SocialWelfare {

    // <editor-fold desc="Data">
    @JsonField
    private String nni;

    @JsonField
    private String affiliationBody;

    /**
     * Each code and its label are stored separately and are never checked against each other, so
     * either one can be null while the other is set.
     */
    @JsonField
    private String transmissionStateCode;

    @JsonField
    private String transmissionStateLabel;

    @JsonField
    private String statusCode;

    @JsonField
    private String statusLabel;

    @JsonField
    private String lastMovementTypeCode;

    @JsonField
    private String lastMovementTypeLabel;

    @JsonField
    private String refusalReasonCode;

    @JsonField
    private String refusalReasonLabel;

    public String getTransmissionStateCode() {
        return transmissionStateCode;
    }

    public String getRefusalReasonCode() {
        return refusalReasonCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getLastMovementTypeCode() {
        return lastMovementTypeCode;
    }

    public String getTransmissionStateLabel() {
        return transmissionStateLabel;
    }

    public String getRefusalReasonLabel() {
        return refusalReasonLabel;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getLastMovementTypeLabel() {
        return lastMovementTypeLabel;
    }

    public void setNni(String nni) {
        this.nni = nni;
    }

    public String getNni() {
        return nni;
    }

    public String getAffiliationBody() {
        return affiliationBody;
    }

    /**
     * The setters do no validation or trimming, so values are stored exactly as the mapper reads
     * them, including null.
     */
    public void setTransmissionStateCode(String transmissionStateCode) {
        this.transmissionStateCode = transmissionStateCode;
    }

    public void setRefusalReasonCode(String refusalReasonCode) {
        this.refusalReasonCode = refusalReasonCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setLastMovementTypeCode(String lastMovementTypeCode) {
        this.lastMovementTypeCode = lastMovementTypeCode;
    }

    public void setTransmissionStateLabel(String transmissionStateLabel) {
        this.transmissionStateLabel = transmissionStateLabel;
    }

    public void setRefusalReasonLabel(String refusalReasonLabel) {
        this.refusalReasonLabel = refusalReasonLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void setLastMovementTypeLabel(String lastMovementTypeLabel) {
        this.lastMovementTypeLabel = lastMovementTypeLabel;
    }

    public void setAffiliationBody(String affiliationBody) {
        this.affiliationBody = affiliationBody;
    }

    /**
     * getClass equality means a subclass instance never equals a SocialWelfare. All ten fields are
     * compared null-safely, so two instances with every field null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SocialWelfare that = (SocialWelfare) o;
        return Objects.equals(nni, that.nni) &&
                Objects.equals(transmissionStateCode, that.transmissionStateCode) &&
                Objects.equals(transmissionStateLabel, that.transmissionStateLabel) &&
                Objects.equals(refusalReasonCode, that.refusalReasonCode) &&
                Objects.equals(refusalReasonLabel, that.refusalReasonLabel) &&
                Objects.equals(lastMovementTypeCode, that.lastMovementTypeCode) &&
                Objects.equals(lastMovementTypeLabel, that.lastMovementTypeLabel) &&
                Objects.equals(affiliationBody, that.affiliationBody) &&
                Objects.equals(statusCode, that.statusCode) &&
                Objects.equals(statusLabel, that.statusLabel);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, which keeps equal objects hashing alike. A
        // field added to one method must be added to the other.
        return Objects.hash(nni, transmissionStateCode, transmissionStateLabel, refusalReasonCode, refusalReasonLabel, lastMovementTypeCode,
                lastMovementTypeLabel, affiliationBody, statusCode, statusLabel);
    }
    // </editor-fold>
}
