/*
 * A named group of rates with an annotation and an urgency information text, read from JSON by its
 * mapper. The rates list may be null when the JSON had no array under taux. It may also hold null
 * entries for elements that were not objects.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class HennerPassRateGroup {

    @JsonField
    private String annotation;

    @JsonField
    private String urgencyInformation;

    @JsonField
    private String label;

    @JsonField
    private List<HennerPassRate> rates;

    public String getAnnotation() {
        return annotation;
    }

    public String getUrgencyInformation() {
        return urgencyInformation;
    }

    public String getLabel() {
        return label;
    }

    public List<HennerPassRate> getRates() {
        return rates;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void setUrgencyInformation(String urgencyInformation) {
        this.urgencyInformation = urgencyInformation;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRates(List<HennerPassRate> rates) {
        this.rates = rates;
    }
}
