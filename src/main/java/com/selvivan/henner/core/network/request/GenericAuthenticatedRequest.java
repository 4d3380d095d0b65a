/*
 * Adds an authentication key and a holder id to the base request. The data constructor copies both
 * from the AppSession singleton, so a later change to the session leaves an already built request
 * as it was.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.AppSession;

@JsonObject
public class GenericAuthenticatedRequest<T> extends GenericRequest<T> {
    @JsonField private String authKey;
    @JsonField private String holderId;

    /**
     * Package-private no-argument constructor, used by the mapper when parsing; it leaves both
     * keys null and the base fields at their defaults.
     */
    GenericAuthenticatedRequest() {
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getHolderId() {
        return holderId;
    }

    void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public GenericAuthenticatedRequest(T data) {
        super(data);

        this.authKey = AppSession.getInstance().getAccountId();
        this.holderId = AppSession.getInstance().getCurrentBeneficiaryId();
    }
}
