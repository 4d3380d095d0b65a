/*
 * Request body holding one refonteAffilie flag, which starts as false and is read and written by
 * its mapper under that same key.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SanteClairRequest {

    @JsonField
    private boolean refonteAffilie = false;

    public SanteClairRequest() {
        // Default constructor
    }

    public boolean getRefonteAffilie() {
        return refonteAffilie;
    }

    public void setRefonteAffilie(final boolean refonteAffilie) {
        this.refonteAffilie = refonteAffilie;
    }
}
