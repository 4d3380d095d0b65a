/*
 * Describes one act line tied to a claim: the claim and line identifiers, the act code, an
 * optional error detail and the attachments sent with it. It is mapped to JSON through LoganSquare
 * annotations.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.messaging.Attachment;

import java.util.List;

@JsonObject
public class RefundActLine {

    @JsonField
    private String actCode;

    @JsonField
    private String errorDetail;

    @JsonField
    private int claimId;

    @JsonField
    private int actLineId;

    @JsonField
    private List<Attachment> attachments;

    /**
     * The JSON mapper uses this constructor to create the object empty and then fills it through
     * the setters.
     */
    public RefundActLine() {
    }

    /**
     * Leaves errorDetail null; the list is stored as given, not copied, so the caller's later
     * edits show through.
     */
    public RefundActLine(int claimId, int actLineId, String actCode, List<Attachment> attachments) {
        this.claimId = claimId;
        this.actLineId = actLineId;
        this.actCode = actCode;
        this.attachments = attachments;
    }

    public String getActCode() {
        return actCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public int getClaimId() {
        return claimId;
    }

    public int getActLineId() {
        return actLineId;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setClaimId(int claimId) {
        this.claimId = claimId;
    }

    public void setActLineId(int actLineId) {
        this.actLineId = actLineId;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
