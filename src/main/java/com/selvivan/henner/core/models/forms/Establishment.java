/*
 * Holds a care establishment's contact details as plain strings. BasicForm.buildForm fills it
 * field by field from form widgets, and its JSON mapper writes it out. None of the setters
 * validate or trim their input, and any field may stay null.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Establishment {
    @JsonField
    private String address;
    @JsonField
    private String postalCode;
    @JsonField
    private String fax;
    /**
     * Written to JSON under "nom", while the form widget that supplies it is keyed "nomHopital".
     */
    @JsonField
    private String name;
    /**
     * Filled from the "numeroFiness" widget and sent under that same key.
     */
    @JsonField
    private String finessNumber;
    @JsonField
    private String phone;
    @JsonField
    private String city;

    public String getAddress() {
        return address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getFax() {
        return fax;
    }

    public String getName() {
        return name;
    }

    public String getFinessNumber() {
        return finessNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFinessNumber(String finessNumber) {
        this.finessNumber = finessNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
