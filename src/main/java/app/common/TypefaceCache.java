/*
 * Keeps each asset typeface in a static map keyed by asset path, so a font is read from assets
 * only once; a failed load returns null and is not cached, so the next call tries again.
 */
package app.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static Typeface loadTypeface(String path, Context context) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
                cache.put(path, typeface);
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }
}
