/*
 * Backs the ObradexCallbacks loading flag with the do-not-show-again preference; reset() turns off
 * the advertising preference.
 */
package app.obradex

import app.common.AppPreferences

class ObradexPreferencesImpl : ObradexCallbacks {

    override var isLoading: Boolean
        get() = AppPreferences.isDoNotShowAgainChecked()
        set(value) {
            AppPreferences.setDoNotShowAgainChecked(value)
        }

    override fun reset() {
        AppPreferences.setObradexAdvertisingEnabled(false)
    }
}
