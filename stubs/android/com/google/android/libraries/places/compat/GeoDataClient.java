// Stand-in for com.google.android.libraries.places:places-compat (not served): predictions are the
// city names set with Places.setCityNames that match the query (up to 5, prefix matches first).
// A name "City, Rest" gives primary text "City" and secondary text "Rest". Bounds and filter are
// not used: the names carry no position or type.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeoDataClient {
    private static final int MAX_PREDICTIONS = 5;

    GeoDataClient() {
    }

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds,
                                                                              AutocompleteFilter filter) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> prefix = new ArrayList<>();
        List<AutocompletePrediction> inside = new ArrayList<>();
        if (!q.isEmpty()) {
            for (String name : Places.cityNames) {
                int comma = name.indexOf(',');
                String primary = (comma < 0 ? name : name.substring(0, comma)).trim();
                String secondary = comma < 0 ? "" : name.substring(comma + 1).trim();
                int at = primary.toLowerCase(Locale.ROOT).indexOf(q);
                if (at == 0) {
                    prefix.add(new AutocompletePrediction(primary, secondary, 0, q.length()));
                } else if (at > 0 || name.toLowerCase(Locale.ROOT).contains(q)) {
                    inside.add(new AutocompletePrediction(primary, secondary, at, at < 0 ? -1 : at + q.length()));
                }
            }
        }
        prefix.addAll(inside);
        List<AutocompletePrediction> result = new ArrayList<>(prefix.subList(0, Math.min(MAX_PREDICTIONS, prefix.size())));
        return Tasks.forResult(new AutocompletePredictionBufferResponse(result));
    }
}
