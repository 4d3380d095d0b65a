/*
 * Request body carrying one formatPourImpression flag, set through either constructor or the
 * setter. The no-argument constructor leaves the flag false, and the mapper's parse starts from
 * that value before it reads the key.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TPCardRequest {
    @JsonField
    private boolean formatPourImpression;

    public boolean getFormatPourImpression() {
        return formatPourImpression;
    }

    public void setFormatPourImpression(final boolean formatPourImpression) {
        this.formatPourImpression = formatPourImpression;
    }

    public TPCardRequest(final boolean formatPourImpression) {
        this.formatPourImpression = formatPourImpression;
    }

    public TPCardRequest() {
    }
}
