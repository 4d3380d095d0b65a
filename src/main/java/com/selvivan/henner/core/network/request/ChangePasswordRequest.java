/*
 * Request body carrying the current password and the wanted one, serialized by
 * ChangePasswordRequest$$JsonObjectMapper.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * ChangePasswordRequest contains last password and new wanted password.
 */
@JsonObject
public class ChangePasswordRequest {

    @JsonField
    private String oldPassword;

    @JsonField
    private String newPassword;

    /**
     * Package-private, so only the mapper and other code in this package can create an empty
     * request.
     */
    ChangePasswordRequest() {
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * Old password comes first, new second. Both are String, so swapped arguments compile and
     * would send the passwords under each other's keys.
     */
    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
