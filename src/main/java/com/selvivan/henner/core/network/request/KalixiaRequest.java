/*
 * Holds the single refonteAffilie flag of a Kalixia request; it is false until set, and its mapper
 * always sends it.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class KalixiaRequest {
    @JsonField private boolean reformAffiliated = false;

    public boolean getReformAffiliated() {
        return reformAffiliated;
    }

    public void setReformAffiliated(boolean reformAffiliated) {
        this.reformAffiliated = reformAffiliated;
    }
}
