/*
 * Keeps an app-open count (Int) and a time value (Long) in a private preferences file. Call init
 * first: until then, getters return null and setters do nothing, because each one checks that the
 * preferences field is initialized.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences

object InAppReviewPreferences {

    private lateinit var preferences: SharedPreferences

    private const val PREFERENCE_FILE_NAME = "InAppReviewPreferenceFile"
    private const val OPEN_APP_COUNTER = "openAppCounter"
    private const val TIME_COUNTER = "timeCounter"

    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
    }

    // -1 marks a counter that was never stored.
    fun getOpenAppCounter(): Int? {
        if (this::preferences.isInitialized) {
            val counter = preferences.getInt(OPEN_APP_COUNTER, -1)
            if (counter != -1) return counter
        }
        return null
    }

    fun setOpenAppCounter(counter: Int) {
        if (this::preferences.isInitialized) {
            val editor = preferences.edit()
            editor.putInt(OPEN_APP_COUNTER, counter)
            // apply writes in the background, so later reads see the new value at once even before
            // it reaches disk.
            editor.apply()
        }
    }
    fun getTimeCounter(): Long? {
        if (this::preferences.isInitialized) {
            val time = preferences.getLong(TIME_COUNTER, -1)
            // Storing -1 itself reads back as null, the same as a value that was never stored.
            if (time != -1L) return time
        }
        return null
    }

    fun setTimeCounter(time: Long) {
        if (this::preferences.isInitialized) {
            val editor = preferences.edit()
            editor.putLong(TIME_COUNTER, time)
            editor.apply()
        }
    }
}
