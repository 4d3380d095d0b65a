/*
 * Plain holder for one customer-service authorization: a code, a label, a parameter id and an
 * authorized flag, filled and read by the JSON mapper.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * equals and hashCode are not overridden, so two instances with identical values, such as two
 * copies parsed from the same JSON, are not equal.
 */
@JsonObject
public class CustomerServiceAuthorization {

    @JsonField
    private boolean authorized;

    @JsonField
    private String serviceClientCode;

    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    @JsonField
    private int parameterId;

    @JsonField
    private String serviceClientLabel;

    public String getServiceClientCode() {
        return serviceClientCode;
    }

    public int getParameterId() {
        return parameterId;
    }

    public String getServiceClientLabel() {
        return serviceClientLabel;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setServiceClientCode(String serviceClientCode) {
        this.serviceClientCode = serviceClientCode;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setParameterId(int parameterId) {
        this.parameterId = parameterId;
    }

    public void setServiceClientLabel(String serviceClientLabel) {
        this.serviceClientLabel = serviceClientLabel;
    }
}
