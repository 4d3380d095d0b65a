/*
 * A block of rates for a set of beneficiaries, holding the beneficiary list, the rate groups and
 * two column labels. The setters store the lists they are given. The mapper sets a list to null
 * when its JSON key holds no array, so callers must handle null lists as well as empty ones.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.util.List;

@JsonObject
public class HennerPassRateBlock {

    @JsonField
    private List<Beneficiary> beneficiaries;

    @JsonField
    private List<HennerPassRateGroup> rateGroups;

    @JsonField
    private String label1;

    @JsonField
    private String label2;

    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    public List<HennerPassRateGroup> getRateGroups() {
        return rateGroups;
    }

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public void setBeneficiaries(List<Beneficiary> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public void setRateGroups(List<HennerPassRateGroup> rateGroups) {
        this.rateGroups = rateGroups;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }
}
