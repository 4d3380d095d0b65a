// Stand-in for com.google.android.gms:play-services-maps (not served): a map model that keeps its
// markers, camera, marker-click listener and settings. Nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private CameraUpdate camera;
    private boolean myLocationEnabled;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() { markers.clear(); }

    public void moveCamera(CameraUpdate update) { camera = update; }

    /** No animation here: the camera is where the update puts it at once. */
    public void animateCamera(CameraUpdate update) { camera = update; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public UiSettings getUiSettings() { return uiSettings; }

    /** For tests (SupportMapFragment.markerCount): how many markers have that title. */
    int markerCount(String title) {
        int count = 0;
        for (Marker marker : markers) {
            count += title.equals(marker.getTitle()) ? 1 : 0;
        }
        return count;
    }

    /** For tests (SupportMapFragment.tapMarker): the user taps the marker of that title. */
    boolean tapMarker(String title) {
        for (Marker marker : markers) {
            if (title.equals(marker.getTitle()) && markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
                return true;
            }
        }
        return false;
    }
}
