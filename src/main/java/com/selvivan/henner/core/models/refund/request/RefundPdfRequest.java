/*
 * Request body holding a single integer under the JSON key "identifiantReleve". Because it is a
 * primitive, it defaults to 0 when the no-argument constructor is used and is always present in
 * the serialized form.
 */
package com.selvivan.henner.core.models.refund.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RefundPdfRequest {

    public RefundPdfRequest() {
    }

    public RefundPdfRequest(int identifiantReleve) {
        this.identifiantReleve = identifiantReleve;
    }

    @JsonField
    private int identifiantReleve;

    public int getIdentifiantReleve() {
        return identifiantReleve;
    }

    public void setIdentifiantReleve(int identifiantReleve) {
        this.identifiantReleve = identifiantReleve;
    }

}
