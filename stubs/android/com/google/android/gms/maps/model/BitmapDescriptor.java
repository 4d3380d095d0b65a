// Stand-in for com.google.android.gms:play-services-maps (not served): a marker icon, kept as the
// drawable resource id it came from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
