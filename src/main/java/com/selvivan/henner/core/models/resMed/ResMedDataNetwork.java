package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Contact data of the care network itself, read from the "donneesReseau" key of a ResMedResponse.
 * It is shown as the header row of the result list. All fields are optional strings; when every one
 * of them is null the list shows no network header.
 */
@JsonObject
public class ResMedDataNetwork {

    @JsonField
    private String address;

    @JsonField
    private String phone;

    @JsonField
    private String email;

    @JsonField
    private String website;

    @JsonField
    private String fax;

    @JsonField
    private String mobile;

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getFax() {
        return fax;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
