/*
 * Search criteria for ResMed partners, read and written by its JSON mapper through these getters
 * and setters. Every field is optional, and a null one is left out of the JSON.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ResMedSearch {

    /**
     * The JSON keys differ from the field names. For example, city is written as "ville" and
     * partnerIdentifier as "identifiantPartenaireResmed".
     */
    @JsonField
    private String countryCode;

    /**
     * Sent as a JSON array of strings. A null list leaves the key out, while an empty list is sent
     * as [].
     */
    @JsonField
    private List<String> categoryCodes;

    @JsonField
    private List<String> typeCodes;

    @JsonField
    private String city;

    @JsonField
    private String partnerIdentifier;

    @JsonField
    private String name;

    public String getCountryCode() {
        return countryCode;
    }

    public List<String> getCategoryCodes() {
        return categoryCodes;
    }

    public List<String> getTypeCodes() {
        return typeCodes;
    }

    public String getPartnerIdentifier() {
        return partnerIdentifier;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCategoryCodes(List<String> categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    public void setTypeCodes(List<String> typeCodes) {
        this.typeCodes = typeCodes;
    }

    public void setPartnerIdentifier(String partnerIdentifier) {
        this.partnerIdentifier = partnerIdentifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
