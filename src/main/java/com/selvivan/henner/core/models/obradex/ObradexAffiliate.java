/*
 * Holds an affiliate's email and alert setting; alertEmail is a Boolean so that null, meaning not
 * set, stays separate from false across JSON conversion.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ObradexAffiliate {

    @JsonField
    private String email;

    @JsonField
    private Boolean alertEmail;

    public Boolean getAlertEmail() {
        return alertEmail;
    }

    public String getEmail() {
        return email;
    }

    public void setAlertEmail(Boolean alertEmail) {
        this.alertEmail = alertEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
