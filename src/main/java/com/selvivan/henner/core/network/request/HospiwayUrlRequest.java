/*
 * Holds the one flag sent when asking for the Hospiway URL; it starts false, and the mapper beside
 * it writes it as refonteAffilie.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Class representing the Hospiway Url Form
 */
@JsonObject
public class HospiwayUrlRequest {
    @JsonField private boolean reformAffiliated = false;

    public boolean getReformAffiliated() {
        return reformAffiliated;
    }

    public void setReformAffiliated(boolean reformAffiliated) {
        this.reformAffiliated = reformAffiliated;
    }
}
