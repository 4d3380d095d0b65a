/*
 * Carries one string, fluxBase64, which its JSON mapper fills and reads. The value is kept exactly
 * as received, and nothing here decodes it.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ReimbursementRecapitulativeDocument {
    @JsonField
    private String fluxBase64;

    public String getFluxBase64() {
        return this.fluxBase64;
    }

    public void setFluxBase64(String str) {
        this.fluxBase64 = str;
    }
}
