// Stand-in for com.google.android.gms:play-services-location (not served): the location API and
// its fused provider. No device fix: tests set the last location with setLastLocation.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    static volatile Location lastLocation;

    private LocationServices() {
    }

    /** Sets the location getLastLocation returns (null, the default, means no fix). */
    public static void setLastLocation(Location location) {
        lastLocation = location == null ? null : new Location(location);
    }
}
