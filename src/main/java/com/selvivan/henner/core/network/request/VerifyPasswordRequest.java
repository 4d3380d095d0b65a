/*
 * Request body holding one password string, sent by its mapper under the motDePasse key. Its
 * accessors and empty constructor are package-private, so code outside this package can set the
 * password only through the public constructor.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class VerifyPasswordRequest {
    @JsonField
    private String password;

    VerifyPasswordRequest() {
    }

    public VerifyPasswordRequest(final String password) {
        this.password = password;
    }

    String getPassword() {
        return password;
    }

    void setPassword(final String password) {
        this.password = password;
    }
}
