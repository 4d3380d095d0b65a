package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

/**
 * Class representing the care networks request.
 */
@JsonObject
public class PelviFenRequest {

    /**
     * Serialized under reseauxSoins; null until buildCareNetwork or setCareNetworks is called, and
     * omitted from the output while null.
     */
    @JsonField private ReseauSoins careNetworks;

    public ReseauSoins getCareNetworks() {
        return this.careNetworks;
    }

    /**
     * Builds the care network request; for ids 1, 2 and 4 the category code is sent as partner category code,
     * otherwise as out-of-network group code.
     *
     * @param stockLineId the identifier deciding how the category code is sent.
     * @param categoryCode the category code to search with.
     * @param coordinates the coordinates.
     */
    public void buildCareNetwork(int stockLineId, String categoryCode, PelviFenCoordinates coordinates) {
        // A new instance replaces any previous one, so earlier codes or a location set before are
        // not carried over.
        ReseauSoins careNetwork = new ReseauSoins();

        // Exactly one of the two codes is set and the other stays null, so it is left out of the
        // JSON. Example: id 3 sends the code as out-of-network group code.
        switch (stockLineId) {
            case 1:
            case 2:
            case 4:
                careNetwork.setPartnerCategoryCode(categoryCode);
                break;

            default:
                careNetwork.setOutOfNetworkGroupCode(categoryCode);
                break;
        }
        careNetwork.setCoordinates(coordinates);

        this.careNetworks = careNetwork;
    }

    public void setCareNetworks(ReseauSoins careNetworks) {
        this.careNetworks = careNetworks;
    }

    @JsonObject
    public static class ReseauSoins {
        @JsonField private String partnerCategoryCode;
        @JsonField private String outOfNetworkGroupCode;
        @JsonField private String location;
        @JsonField private PelviFenCoordinates coordinates;

        public String getPartnerCategoryCode() {
            return partnerCategoryCode;
        }

        public String getOutOfNetworkGroupCode() {
            return outOfNetworkGroupCode;
        }

        public PelviFenCoordinates getCoordinates() {
            return coordinates;
        }

        public String getLocation() {
            return location;
        }

        public void setPartnerCategoryCode(String partnerCategoryCode) {
            this.partnerCategoryCode = partnerCategoryCode;
        }

        public void setOutOfNetworkGroupCode(String outOfNetworkGroupCode) {
            this.outOfNetworkGroupCode = outOfNetworkGroupCode;
        }

        public void setCoordinates(PelviFenCoordinates coordinates) {
            this.coordinates = coordinates;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
