/*
 * Request body that sends the app's version string.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CheckAppWSAvailabilityRequest {

    @JsonField
    private String appVersion;

    /**
     * Package-private empty constructor, reached by the mapper in this package.
     */
    CheckAppWSAvailabilityRequest() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public CheckAppWSAvailabilityRequest(String appVersion) {
        this.appVersion = appVersion;
    }

}
