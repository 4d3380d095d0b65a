package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Same shape as the edit wrapper, but the "demandeRemboursement" value is read as an
 * OldObradexRequest.
 */
@JsonObject
public class AskReimbursementRequestListDemand {

    @JsonField
    private OldObradexRequest reimbursementRequest;

    public OldObradexRequest getReimbursementRequest() {
        return reimbursementRequest;
    }

    public void setReimbursementRequest(OldObradexRequest reimbursementRequest) {
        this.reimbursementRequest = reimbursementRequest;
    }
}
