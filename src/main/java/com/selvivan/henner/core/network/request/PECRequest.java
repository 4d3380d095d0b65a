/*
 * Holds the civility, names, hospitalization date, message and attached document of a PEC request
 * as plain fields with getters and setters and no checks. Its mapper sends lastName as nom,
 * firstName as prenom, civility as civilite and hospitalizationDate as dateHospitalisation.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.AttachedDocument;

/**
 * Class representing the PEC request
 */
@JsonObject
public class PECRequest {
    /**
     * Every field starts null and is left out of the JSON until set.
     */
    @JsonField private String civility;
    @JsonField private String lastName;
    @JsonField private String firstName;
    /**
     * Kept as text; neither this class nor its mapper parses or checks the date format.
     */
    @JsonField private String hospitalizationDate;
    @JsonField private String message;
    /**
     * Sent as a nested JSON object, unlike the other fields, which are all strings.
     */
    @JsonField private AttachedDocument document;

    /**
     * Null by default, so emailTest is serialized only when explicitly set.
     */
    @JsonField private String emailTest;

    public String getCivility() {
        return this.civility;
    }

    public String getHospitalizationDate() {
        return this.hospitalizationDate;
    }

    public AttachedDocument getDocument() {
        return this.document;
    }

    public String getEmailTest() {
        return this.emailTest;
    }

    public String getMessage() {
        return this.message;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Setting any field back to null drops its key from the next serialization.
     */
    public void setCivility(String civility) {
        this.civility = civility;
    }

    public void setHospitalizationDate(String hospitalizationDate) {
        this.hospitalizationDate = hospitalizationDate;
    }

    public void setDocument(AttachedDocument document) {
        this.document = document;
    }

    public void setEmailTest(String emailTest) {
        this.emailTest = emailTest;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
