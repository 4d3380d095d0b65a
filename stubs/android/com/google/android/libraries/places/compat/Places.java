// Stand-in for com.google.android.libraries.places:places-compat (not served): hands out the
// GeoDataClient and holds the city names its predictions come from (empty until set).
package com.google.android.libraries.places.compat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    static volatile List<String> cityNames = Collections.emptyList();

    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient();
    }

    /** Sets the city names predictions are computed from (null clears them). */
    public static void setCityNames(List<String> names) {
        cityNames = names == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(names));
    }
}
