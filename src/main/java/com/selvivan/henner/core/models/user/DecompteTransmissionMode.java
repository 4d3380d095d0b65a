/*
 * Single-field holder for the transmission-mode code of counts. It compares by identity, since
 * equals is not overridden.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DecompteTransmissionMode {

    @JsonField
    private String transmissionModeCode;

    public String getTransmissionModeCode() {
        return transmissionModeCode;
    }

    public void setTransmissionModeCode(String transmissionModeCode) {
        this.transmissionModeCode = transmissionModeCode;
    }
}
