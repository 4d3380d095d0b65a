/*
 * Login request whose credentials all travel inside one nested User.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.User;

@JsonObject
public class AuthenticateRequest {

    @JsonField
    private User user;

    /**
     * Package-private empty constructor, reached from the mapper in the same package.
     */
    AuthenticateRequest() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The order login, password, birthDate is passed unchanged to User; all three are String, so
     * swapped arguments compile.
     */
    public AuthenticateRequest(String login, String password, String birthDate) {
        user = new User(login, password, birthDate);
    }
}
