// Stand-in for com.google.android.gms:play-services-location (not served): returns the last
// location set with LocationServices.setLastLocation, through a connected client.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    /** A copy of the set location, or null when none is set or the client is not connected. */
    public Location getLastLocation(GoogleApiClient client) {
        Location last = LocationServices.lastLocation;
        return client == null || !client.isConnected() || last == null ? null : new Location(last);
    }
}
