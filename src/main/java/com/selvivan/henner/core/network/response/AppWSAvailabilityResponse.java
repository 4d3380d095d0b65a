/*
 * Holds the three values its mapper reads from the estCompatible, messageAlerte and
 * urlTelechargement JSON fields; compatible stays false when that field is missing.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AppWSAvailabilityResponse {

    @JsonField private boolean compatible;

    /**
     * Null when messageAlerte is absent or JSON null, and in that case it is also left out on
     * serialization.
     */
    @JsonField private String alertMessage;

    @JsonField private String downloadUrl;

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isCompatible() {
        return compatible;
    }

    public void setCompatible(boolean compatible) {
        this.compatible = compatible;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
