/*
 * Holds the account data exchanged with the JSON mapper: identifier, password, birth date as a
 * string, email, first and last name, and a ContactChannel for how the password is sent. Four
 * constructors cover the no-argument case used by parsing plus three partial forms. equals and
 * hashCode cover all seven fields.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class User {

    @JsonField
    private String identifier;

    @JsonField
    private String password;

    /**
     * The converter named here is the one the mapper uses for this key. Changing the field's type
     * means changing that converter as well.
     */
    @JsonField(typeConverter = ContactChannel.ContactChannelConverter.class)
    private ContactChannel passwordTransmissionMode;

    @JsonField
    private String birthDate;

    @JsonField
    private String email;

    @JsonField
    private String firstName;

    @JsonField
    private String lastName;

    public String getIdentifier() {
        return identifier;
    }

    public String getPassword() {
        return password;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPasswordTransmissionMode(ContactChannel passwordTransmissionMode) {
        this.passwordTransmissionMode = passwordTransmissionMode;
    }

    public ContactChannel getPasswordTransmissionMode() {
        return this.passwordTransmissionMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // passwordTransmissionMode is compared by reference with ==, while the strings use
        // Objects.equals.
        return Objects.equals(email, user.email)
                && Objects.equals(identifier, user.identifier)
                && Objects.equals(password, user.password)
                && Objects.equals(lastName, user.lastName)
                && Objects.equals(firstName, user.firstName)
                && passwordTransmissionMode == user.passwordTransmissionMode
                && Objects.equals(birthDate, user.birthDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals checks, so equal users share a hash code.
        return Objects.hash(email, identifier, password, lastName, firstName, passwordTransmissionMode, birthDate);
    }

    /**
     * The mapper creates instances through this no-argument constructor and then calls the
     * setters.
     */
    public User() {
    }

    /**
     * Leaves the transmission mode, the email and both name fields null.
     */
    public User(String identifier, String password, String birthDate) {
        this.identifier = identifier;
        this.password = password;
        this.birthDate = birthDate;
    }

    /**
     * Same shape as the constructor above, with a ContactChannel in place of the password. A
     * literal null as the second argument is ambiguous between the two, so it needs a cast.
     */
    public User(String identifier, ContactChannel passwordTransmissionMode, String birthDate) {
        this.identifier = identifier;
        this.passwordTransmissionMode = passwordTransmissionMode;
        this.birthDate = birthDate;
    }

    /**
     * Sets only the identifier, and every other field starts null.
     */
    public User(String identifier) {
        this.identifier = identifier;
    }
}
