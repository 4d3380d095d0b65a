/*
 * Wraps one refund request id for JSON. The id is 0 when the no-argument constructor is used and
 * no setter is called.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ObradexRequest {
    @JsonField
    private int refundRequestId;

    public ObradexRequest(int refundRequestId) {
        this.refundRequestId = refundRequestId;
    }

    public ObradexRequest() {
        //for logansquare
    }

    public int getRefundRequestId() {
        return refundRequestId;
    }

    public void setRefundRequestId(int refundRequestId) {
        this.refundRequestId = refundRequestId;
    }
}
