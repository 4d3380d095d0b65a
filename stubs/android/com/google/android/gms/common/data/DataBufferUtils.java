// Stand-in for com.google.android.gms:play-services-basement (not served): copies a result buffer
// into a plain list.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataBufferUtils {
    private DataBufferUtils() {
    }

    public static <T> ArrayList<T> freezeAndClose(Iterable<T> buffer) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : buffer) list.add(item);
        return list;
    }
}
