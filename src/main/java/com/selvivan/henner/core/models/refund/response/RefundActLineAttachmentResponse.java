/*
 * Response model whose only JSON field, "lignesActesEnErreur", holds a list of refund act lines.
 * It has only the implicit no-argument constructor, so the mapper fills it through the setter.
 */
package com.selvivan.henner.core.models.refund.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.refund.RefundActLine;

import java.util.List;

@JsonObject
public class RefundActLineAttachmentResponse {

    @JsonField
    private List<RefundActLine> lignesActesEnErreur;

    public List<RefundActLine> getLignesActesEnErreur() {
        return lignesActesEnErreur;
    }

    public void setLignesActesEnErreur(List<RefundActLine> lignesActesEnErreur) {
        this.lignesActesEnErreur = lignesActesEnErreur;
    }
}
