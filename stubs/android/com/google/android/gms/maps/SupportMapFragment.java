// Stand-in for com.google.android.gms:play-services-maps (not served): a Fragment that holds one
// GoogleMap and hands it to getMapAsync callbacks on the main thread, after the caller returns, as
// the library does. Its view is an empty frame.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** For tests: how many of the map's markers have that title. */
    public int markerCount(String title) {
        return map.markerCount(title);
    }

    /** For tests: the user taps the map's marker of that title; false when there is none. */
    public boolean tapMarker(String title) {
        return map.tapMarker(title);
    }
}
