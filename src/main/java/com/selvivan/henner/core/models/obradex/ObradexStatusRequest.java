/*
 * Wraps one EclaimingsStatus in refundStatus, a public field that is also reachable through its
 * getter and setter. The no-argument constructor leaves it null.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ObradexStatusRequest {
    @JsonField
    public EclaimingsStatus refundStatus;

    public ObradexStatusRequest(EclaimingsStatus eclaimingsStatus) {
        this.refundStatus = eclaimingsStatus;
    }

    public ObradexStatusRequest() {
    }

    public EclaimingsStatus getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(EclaimingsStatus refundStatus) {
        this.refundStatus = refundStatus;
    }
}
