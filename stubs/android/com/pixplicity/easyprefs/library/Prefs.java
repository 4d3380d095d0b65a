// Stand-in for com.pixplicity:easyprefs (not served): static getters/putters over one
// SharedPreferences chosen by Prefs.Builder (context, name, mode or the default preferences).
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Until Builder.build runs, every getter and putter throws IllegalStateException here, where the
 * library throws a plain RuntimeException; both are unchecked.
 */
public final class Prefs {
    private static SharedPreferences prefs;

    private Prefs() {
    }

    private static SharedPreferences p() {
        if (prefs == null) {
            throw new IllegalStateException("Prefs not initialised: call new Prefs.Builder()...build() first");
        }
        return prefs;
    }

    public static boolean getBoolean(String key, boolean defValue) { return p().getBoolean(key, defValue); }

    public static int getInt(String key, int defValue) { return p().getInt(key, defValue); }

    public static long getLong(String key, long defValue) { return p().getLong(key, defValue); }

    public static String getString(String key, String defValue) { return p().getString(key, defValue); }

    /** Returns a copy of the stored set (callers may change it and put it back), or defValue. */
    public static Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> stored = p().getStringSet(key, null);
        // The library returns the set SharedPreferences itself hands back, which must not be
        // modified, so code that edits the result works here but can corrupt stored data with the
        // library.
        return stored == null ? defValue : new HashSet<>(stored);
    }

    public static void putBoolean(String key, boolean value) { p().edit().putBoolean(key, value).apply(); }

    public static void putInt(String key, int value) { p().edit().putInt(key, value).apply(); }

    public static void putLong(String key, long value) { p().edit().putLong(key, value).apply(); }

    /** A null value removes the key. */
    public static void putString(String key, String value) { p().edit().putString(key, value).apply(); }

    public static void putStringSet(String key, Set<String> value) {
        p().edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
    }

    public static void remove(String key) { p().edit().remove(key).apply(); }

    public static final class Builder {
        private Context context;
        private String name;
        private int mode = Context.MODE_PRIVATE;
        private boolean useDefault;

        public Builder setContext(Context context) { this.context = context; return this; }

        public Builder setMode(int mode) { this.mode = mode; return this; }

        public Builder setPrefsName(String name) { this.name = name; return this; }

        public Builder setUseDefaultSharedPreference(boolean useDefault) { this.useDefault = useDefault; return this; }

        /** Opens the chosen SharedPreferences; a null name falls back to the package name. */
        public void build() {
            if (context == null) {
                throw new IllegalStateException("Context not set");
            }
            prefs = useDefault
                    ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(name != null ? name : context.getPackageName(), mode);
        }
    }
}
