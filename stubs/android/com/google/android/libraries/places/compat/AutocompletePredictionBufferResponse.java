// Stand-in for com.google.android.libraries.places:places-compat (not served): the predictions of
// one request, read through DataBufferUtils.freezeAndClose.
package com.google.android.libraries.places.compat;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A read-only list; unlike the library's data buffer, nothing needs releasing.
 */
public final class AutocompletePredictionBufferResponse implements Iterable<AutocompletePrediction> {
    private final List<AutocompletePrediction> predictions;

    AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        this.predictions = Collections.unmodifiableList(predictions);
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }
}
