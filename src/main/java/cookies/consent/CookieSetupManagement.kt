/*
 * Applies the user's cookie decisions. It stores them through the helper, turns the analytics
 * tracker and push data collection with the named user on or off, and sends the consent record.
 * The three public actions (accept all, save choices, refuse all) each write storage before
 * applying it. sendCookiesConsent runs last, so the record reflects the values just stored.
 * applySavedCookiePreferences replays the stored state later. When neither constructor category
 * flag is true, every operation-related write and data-collection call is skipped.
 */
package cookies.consent

import android.content.Context
import d.e.a.a.tracking.AnalyticsTracker
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.push.DataCollectionControl
import com.selvivan.henner.core.push.UserInfoSink
import org.joda.time.LocalDateTime

class CookieSetupManagement(
    private val context: Context,
    private val cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper,
    private val airshipDataCollectionController: DataCollectionControl,
    private val userActivityTrackingController: UserInfoSink,
    private val cookieConsent: CookieConsentSender,
    private val audienceCookiesEnabled: Boolean,
    private val operationCookiesEnabled: Boolean,
    private val customDimensionEnabled: Boolean
) {

    private fun enableAirship() {
        AnalyticsTracker.setAnalyticsEnabled(context, true)
    }


    /**
     * Acts only when a category flag is set. The named user is set only when the session has a
     * current beneficiary.
     */
    private fun enableUserTracking() {
        if (hasAnyCookieEnabled()) {
            airshipDataCollectionController.setDataCollectionEnabled(true)
            val currentBeneficiary = AppSession.getInstance().currentBeneficiary
            if (currentBeneficiary != null) {
                userActivityTrackingController.setNamedUser(currentBeneficiary.identifier)
            }
        }
    }

    private fun setAirshipCookies(preference: Boolean) {
        if (preference) {
            AnalyticsTracker.setAnalyticsEnabled(context, true)
        } else {
            AnalyticsTracker.setAnalyticsEnabled(context, false)
        }
    }

    /**
     * When neither flag is set this does nothing, and data collection stays as it was. On
     * rejection it clears the named user but does not call resetUserInfo, unlike
     * applyOperationCookiePreference.
     */
    private fun applyOperationCookies(preference: Boolean) {
        if (hasAnyCookieEnabled() && preference) {
            airshipDataCollectionController.setDataCollectionEnabled(true)
            val currentBeneficiary = AppSession.getInstance().currentBeneficiary
            if (currentBeneficiary != null) {
                userActivityTrackingController.setNamedUser(currentBeneficiary.identifier)
            }
        } else if (hasAnyCookieEnabled() && !preference) {
            userActivityTrackingController.setNamedUser(null)
            airshipDataCollectionController.setDataCollectionEnabled(false)
        }

    }

    /**
     * Reads the choice from the helper passed in, which callers supply as the class's own helper.
     */
    private fun applyAudienceCookiePreference(cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper) {
        if (cookieManagementSharePreferenceHelper.isAudienceCookieAccepted()) {
            AnalyticsTracker.setAnalyticsEnabled(context, true)
        } else {
            AnalyticsTracker.setAnalyticsEnabled(context, false)
        }
    }

    /**
     * Same as applyOperationCookies but driven by the stored choice. The rejection branch also
     * wipes the user info.
     */
    private fun applyOperationCookiePreference(cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper) {
        if (hasAnyCookieEnabled() && cookieManagementSharePreferenceHelper.isOperationCookieAccepted()) {
            airshipDataCollectionController.setDataCollectionEnabled(true)
            val currentBeneficiary = AppSession.getInstance().currentBeneficiary
            if (currentBeneficiary != null) {
                userActivityTrackingController.setNamedUser(currentBeneficiary.identifier)
            }
        } else if (hasAnyCookieEnabled() && !cookieManagementSharePreferenceHelper.isOperationCookieAccepted()) {
            userActivityTrackingController.setNamedUser(null)
            airshipDataCollectionController.setDataCollectionEnabled(false)
            userActivityTrackingController.resetUserInfo()

        }
    }

    private fun disableAirship() {
        AnalyticsTracker.setAnalyticsEnabled(context, false)
    }

    private fun disableUserTracking() {
        if (hasAnyCookieEnabled()) {
            userActivityTrackingController.setNamedUser(null)
            airshipDataCollectionController.setDataCollectionEnabled(false)
            userActivityTrackingController.resetUserInfo()

        }
    }

    /**
     * Writes -1 to the refused timestamp before stamping acceptance with the current time in epoch
     * milliseconds, so the two timestamps never both hold a time.
     */
    fun acceptAllCookies() {
        cookieManagementSharePreferenceHelper.setRefusedAllCookiesLastTimestamp(-1)
        cookieManagementSharePreferenceHelper.setAcceptedCookiesLastTimestamp(
            LocalDateTime.now().toDateTime().millis
        )
        cookieManagementSharePreferenceHelper.setAcceptedCookieAudience(true)
        // Without a category flag the stored operation choice is left unchanged, false by default.
        if (hasAnyCookieEnabled()) {
            cookieManagementSharePreferenceHelper.setAcceptedCookieOperation(true)
        }

        enableAirship()
        enableUserTracking()
        // Last, so the record is built from the values just written.
        cookieConsent.sendCookiesConsent()
    }

    /**
     * Example with a category flag set and (true, false): audience true and operation false are
     * stored, analytics turns on, the named user is cleared and data collection is turned off.
     */
    fun saveCookieChoices(cookiesAudienceAccepted: Boolean, cookiesOperationAccepted: Boolean) {
        cookieManagementSharePreferenceHelper.setRefusedAllCookiesLastTimestamp(-1)
        cookieManagementSharePreferenceHelper.setAcceptedCookiesLastTimestamp(
            LocalDateTime.now().toDateTime().millis
        )
        cookieManagementSharePreferenceHelper.setAcceptedCookieAudience(cookiesAudienceAccepted)
        if (hasAnyCookieEnabled()) {
            cookieManagementSharePreferenceHelper.setAcceptedCookieOperation(
                cookiesOperationAccepted
            )
        }
        setAirshipCookies(cookiesAudienceAccepted)
        applyOperationCookies(cookiesOperationAccepted)
        cookieConsent.sendCookiesConsent()
    }


    /**
     * A -1 accepted timestamp covers both "never decided" and "refused all", since
     * refuseAllCookies writes -1 there.
     */
    fun applySavedCookiePreferences() {
        if (cookieManagementSharePreferenceHelper.getAcceptedCookiesLastTimestamp() == -1L) {
            disableAirship()
            disableUserTracking()
        } else {
            applyAudienceCookiePreference(cookieManagementSharePreferenceHelper)
            applyOperationCookiePreference(cookieManagementSharePreferenceHelper)
        }
    }

    /**
     * Both flags are fixed at construction, so this result never changes for an instance.
     */
    fun hasAnyCookieEnabled(): Boolean {
        return audienceCookiesEnabled || operationCookiesEnabled
    }

    fun isCustomDimensionEnabled(): Boolean {
        return customDimensionEnabled
    }

    /**
     * Mirrors acceptAllCookies: the refusal is stamped now, acceptance is reset to -1, and both
     * categories are stored as false before tracking is turned off.
     */
    fun refuseAllCookies() {
        cookieManagementSharePreferenceHelper.setRefusedAllCookiesLastTimestamp(
            LocalDateTime.now().toDateTime().millis
        )
        cookieManagementSharePreferenceHelper.setAcceptedCookiesLastTimestamp(-1)
        cookieManagementSharePreferenceHelper.setAcceptedCookieAudience(false)
        if (hasAnyCookieEnabled()) {
            cookieManagementSharePreferenceHelper.setAcceptedCookieOperation(false)
        }

        disableAirship()
        disableUserTracking()
        cookieConsent.sendCookiesConsent()
    }
}
