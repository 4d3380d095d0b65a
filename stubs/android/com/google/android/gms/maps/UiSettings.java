// Stand-in for com.google.android.gms:play-services-maps (not served): the map's UI switches.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true;
    private boolean a = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    /** Obfuscated setter the app calls on detail maps (which switch it is is not recoverable). */
    public void a(boolean enabled) { a = enabled; }
}
