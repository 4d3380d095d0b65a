/*
 * Wraps one ObradexCreation that its mapper reads from and writes to the "demandeRemboursement"
 * key; a null value is left out of the output.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AskReimbursementRequestEditDemand {

    @JsonField
    private ObradexCreation reimbursementRequest;

    public ObradexCreation getReimbursementRequest() {
        return reimbursementRequest;
    }

    public void setReimbursementRequest(ObradexCreation reimbursementRequest) {
        this.reimbursementRequest = reimbursementRequest;
    }
}
