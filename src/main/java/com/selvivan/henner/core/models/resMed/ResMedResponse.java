/*
 * Response holding network data and a list of partners, filled by its JSON mapper through these
 * setters.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ResMedResponse {

    @JsonField
    private ResMedDataNetwork dataNetwork;

    /**
     * Null when the response has no "partenaires" array, and empty when the array is empty.
     */
    @JsonField
    private List<ResMedPartner> partners;

    public ResMedDataNetwork getDataNetwork() {
        return dataNetwork;
    }

    public List<ResMedPartner> getPartners() {
        return partners;
    }

    public void setDataNetwork(ResMedDataNetwork dataNetwork) {
        this.dataNetwork = dataNetwork;
    }

    public void setPartners(List<ResMedPartner> partners) {
        this.partners = partners;
    }

}
