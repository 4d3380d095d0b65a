package com.selvivan.henner.core.models.resMed;

import android.location.Location;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One place from a Google Places "nearbysearch" response: its name, place id, short address
 * ("vicinity") and position ("geometry.location"). GoogleDetailsResult extends it with the fields
 * of a place details response, and its mapper hands the keys declared here to this class's mapper.
 */
@JsonObject
public class GoogleSearchResult {

    @JsonField
    private String name;

    @JsonField(name = "place_id")
    private String placeId;

    @JsonField(name = "vicinity")
    private String address;

    @JsonField
    private Geometry geometry;

    /**
     * Distance from the user in kilometres. Ignored by the mapper and filled only by the map screen
     * once the place is selected.
     */
    @JsonIgnore
    private float distance;

    /**
     * The "geometry" object of a place. Only its "location" is read; "viewport" is ignored.
     */
    @JsonObject
    public static class Geometry {

        @JsonField
        private LatLngLiteral location;

        public LatLngLiteral getLocation() {
            return location;
        }

        public void setLocation(LatLngLiteral location) {
            this.location = location;
        }
    }

    /**
     * A "lat"/"lng" pair in degrees. Both stay 0 when absent from the JSON.
     */
    @JsonObject
    public static class LatLngLiteral {

        @JsonField
        private double lat;

        @JsonField
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    public String getName() {
        return name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getAddress() {
        return address;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Builds a new android Location from "geometry.location" on each call, so it can be passed to
     * Location.distanceTo. Returns null when the JSON had no geometry or no location.
     */
    public Location getLocation() {
        if (geometry == null || geometry.getLocation() == null) {
            return null;
        }
        Location location = new Location("google");
        location.setLatitude(geometry.getLocation().getLat());
        location.setLongitude(geometry.getLocation().getLng());
        return location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
