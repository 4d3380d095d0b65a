/*
 * Carries a last name, a first name and a map from ContactChannel to text, filled from JSON by its
 * mapper; TransmissionModeMapConverter handles the map.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.ContactChannel;
import com.selvivan.henner.core.utils.converters.TransmissionModeMapConverter;

import java.util.Map;

@JsonObject
public class AskTemporaryPasswordResponse {

    @JsonField
    private String lastName;

    @JsonField
    private String firstName;

    @JsonField(typeConverter = TransmissionModeMapConverter.class)
    private Map<ContactChannel, String> transmissionModes;

    public Map<ContactChannel, String> getTransmissionModes() {
        return transmissionModes;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Package-private, like setFirstName, so only code in this package, such as the mapper, can
     * call it; setLastName, by contrast, is public.
     */
    void setTransmissionModes(Map<ContactChannel, String> transmissionModes) {
        this.transmissionModes = transmissionModes;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
