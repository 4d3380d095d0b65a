package app.obradex

import app.common.AppPreferences

class ObradexPreferencesImpl : ObradexCallbacks {

    /**
     * isLoading reads and writes the doNotShowAgainChecked preference; reset only disables
     * advertising.
     */
    override var isLoading: Boolean
        get() = AppPreferences.doNotShowAgainChecked
        set(value) {
            AppPreferences.doNotShowAgainChecked = value
        }

    override fun reset() {
        AppPreferences.obradexAdvertisingEnabled = false
    }
}
