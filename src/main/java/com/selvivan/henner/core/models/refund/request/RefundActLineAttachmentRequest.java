/*
 * Request body carrying refund act lines under the JSON key "lignesActes". The no-argument
 * constructor lets the mapper create an instance before calling the setter. Both the constructor
 * and the setter store the list reference as given, without copying it.
 */
package com.selvivan.henner.core.models.refund.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.refund.RefundActLine;

import java.util.List;

@JsonObject
public class RefundActLineAttachmentRequest {

    public RefundActLineAttachmentRequest() {
    }

    public RefundActLineAttachmentRequest(List<RefundActLine> lignesActes) {
        this.lignesActes = lignesActes;
    }

    @JsonField
    private List<RefundActLine> lignesActes;

    public List<RefundActLine> getLignesActes() {
        return lignesActes;
    }

    public void setLignesActes(List<RefundActLine> lignesActes) {
        this.lignesActes = lignesActes;
    }
}
