// Stand-in for com.google.android.gms:play-services-maps (not served): a latitude/longitude
// pair. The app reads the fields under their obfuscated names F0 (latitude) and G0 (longitude).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double F0;
    public final double G0;

    /** Latitude is clamped to [-90, 90]; longitude is wrapped into [-180, 180). */
    public LatLng(double latitude, double longitude) {
        F0 = Math.max(-90.0, Math.min(90.0, latitude));
        G0 = (-180.0 <= longitude && longitude < 180.0) ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }
}
