// Stand-in for com.google.android.gms:play-services-maps (not served): a marker on a GoogleMap,
// made by GoogleMap.addMarker from its options. Identity equality, as markers are map keys.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    /** Called by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position set on the marker options");
        }
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }
}
