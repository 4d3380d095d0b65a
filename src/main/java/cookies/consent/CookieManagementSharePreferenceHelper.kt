/*
 * Stores the user's cookie decisions in one private SharedPreferences file: two booleans for the
 * audience and operation categories, and two timestamps for the last acceptance and the last
 * refuse-all. Each accessor reopens the file by name instead of keeping a reference. Missing
 * values read as false for the booleans and -1 for the timestamps, so a fresh install reads as
 * neither accepted nor refused.
 */
package cookies.consent

import android.content.Context

class CookieManagementSharePreferenceHelper(private val context: Context) {

    fun isAudienceCookieAccepted(): Boolean {
        return context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
            .getBoolean(PREFERENCES_KEY_COOKIE_AUDIENCE, false)
    }

    fun isOperationCookieAccepted(): Boolean {
        return context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
            .getBoolean(PREFERENCES_KEY_COOKIE_OPERATION, false)
    }

    /**
     * -1 means no acceptance is stored. CookieSetupManagement writes -1 here on refuse-all and
     * turns tracking off when it reads it.
     */
    fun getAcceptedCookiesLastTimestamp(): Long {
        return context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
            .getLong(PREFERENCES_KEY_COOKIE_ACCEPTED_ALL_TIMESTAMP, -1)
    }

    /**
     * Uses the same -1 convention. Accepting or saving choices writes -1 here, so at most one of
     * the two timestamps holds a real time.
     */
    fun getRefusedAllCookiesLastTimestamp(): Long {
        return context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
            .getLong(PREFERENCES_KEY_COOKIE_REFUSED_ALL_TIMESTAMP, -1)
    }

    fun setAcceptedCookieAudience(accepted: Boolean) {
        val sharedPreferences =
            context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(PREFERENCES_KEY_COOKIE_AUDIENCE, accepted)
        // apply() writes to disk in the background but updates the in-memory copy at once, so a
        // getter called right afterwards sees the new value.
        editor.apply()
    }

    fun setAcceptedCookieOperation(accepted: Boolean) {
        val sharedPreferences =
            context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(PREFERENCES_KEY_COOKIE_OPERATION, accepted)
        editor.apply()
    }

    fun setAcceptedCookiesLastTimestamp(timestamp: Long) {
        val sharedPreferences =
            context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putLong(PREFERENCES_KEY_COOKIE_ACCEPTED_ALL_TIMESTAMP, timestamp)
        editor.apply()
    }

    fun setRefusedAllCookiesLastTimestamp(timestamp: Long) {
        val sharedPreferences =
            context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putLong(PREFERENCES_KEY_COOKIE_REFUSED_ALL_TIMESTAMP, timestamp)
        editor.apply()
    }

    companion object {
        /**
         * Renaming this file name or any key below orphans values already saved on devices, and
         * they would then read back as the defaults.
         */
        private const val PREFERENCES_FILE_NAME = "CookieManagementPreferenceFile"
        private const val PREFERENCES_KEY_COOKIE_AUDIENCE = "acceptedCookieAudience"
        private const val PREFERENCES_KEY_COOKIE_OPERATION = "acceptedCookieOperation"
        private const val PREFERENCES_KEY_COOKIE_ACCEPTED_ALL_TIMESTAMP =
            "acceptedCookiesLastTimestamp"
        private const val PREFERENCES_KEY_COOKIE_REFUSED_ALL_TIMESTAMP =
            "refusedAllCookiesLastTimestamp"
    }
}
