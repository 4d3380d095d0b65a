/*
 * Wraps one private SharedPreferences file that holds a fingerprint-suggested flag, a
 * fingerprint-enabled flag and a stored password string. init must run before either boolean
 * setter, because those setters use prefs directly, while the getters and setPreviousPassword fall
 * back when prefs is still null.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class is used to interact with Shared Preferences
 */
public final class AuthPreferences {
    /**
     * Shared by every static method and stays null until init is called.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("AuthentPreferenceFile", Context.MODE_PRIVATE);
    }

    public static boolean isFingerprintSuggested() {
        return prefs != null ? prefs.getBoolean("isFingerprintAlreadySuggested", false) : Boolean.FALSE;
    }

    public static boolean isFingerprintEnabled() {
        return prefs != null ? prefs.getBoolean("isFingerprintEnabled", false) : Boolean.FALSE;
    }

    public static String getPreviousPassword() {
        // Before init this returns an empty string, but an initialized file with no stored value
        // returns null.
        return prefs == null ? "" : prefs.getString("previousPassword", null);
    }

    public static void setFingerprintSuggested(boolean suggested) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFingerprintAlreadySuggested", suggested);
        editor.apply();
    }

    public static void setFingerprintEnabled(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFingerprintEnabled", enabled);
        editor.apply();
    }

    public static void setPreviousPassword(String password) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("previousPassword", password);
            editor.apply();
        }
    }

}
