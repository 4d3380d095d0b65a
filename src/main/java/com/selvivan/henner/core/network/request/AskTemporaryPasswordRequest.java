/*
 * Built from a login and a birth date, which are placed in a nested User.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.User;

/**
 * AskTemporaryPasswordRequest contains the user asking for a temporary password.
 */
@JsonObject
public class AskTemporaryPasswordRequest {

    @JsonField
    private User user;

    /**
     * Package-private, so only code in this package, such as the mapper's parse, can create an
     * empty request.
     */
    AskTemporaryPasswordRequest() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Only the login goes to the User constructor; the birth date is set afterwards and no
     * password is passed.
     */
    public AskTemporaryPasswordRequest(String login, String birthDate) {
        user = new User(login);
        user.setBirthDate(birthDate);
    }
}
