/*
 * Request body that wraps a single User built from a union code, a contact channel and a password;
 * its mapper sends that user under the utilisateur key.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.ContactChannel;
import com.selvivan.henner.core.models.user.User;

@JsonObject
public class TransmissionChoiceRequest {

    @JsonField
    private User user;

    /**
     * Package-private, so code outside this package must use the three-argument constructor.
     */
    TransmissionChoiceRequest() { /* Default Constructor */ }

    public TransmissionChoiceRequest(final String unionCode,
                                     final ContactChannel transmissionChannel,
                                     final String password) {

        // The arguments go straight into the User constructor in the same order, with no checks
        // made here.
        this.user = new User(unionCode, transmissionChannel, password);
    }

    public User getUser() {
        return user;
    }

    public void setUser(final User user) {
        this.user = user;
    }
}
