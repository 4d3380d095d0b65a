/*
 * Builds a JSON consent record from the cookie choices already saved in preferences and posts it
 * through the shared network client. The outcome is only logged. buildConsentRequestBody reads the
 * helper each time it is called, so callers must save choices before calling sendCookiesConsent.
 * The two constructor flags only decide whether the Airship entry may appear.
 */
package cookies.consent

import android.content.Context
import android.util.Log
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.network.HennerNetClient
import com.selvivan.henner.core.network.ResponseCallback
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CookieConsentSender(
    private val context: Context,
    private val cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper,
    private val analyticsCookies: Boolean,
    private val marketingCookies: Boolean
) {

    private fun buildConsentRequestBody(): RequestBody {
        val listeCookies = JsonObject().apply {
            // Added on every call, so listeCookies always has at least this one entry.
            addProperty("Firebase_Fonctionnel", "Crashlytics")
            if (cookieManagementSharePreferenceHelper.isAudienceCookieAccepted()) {
                addProperty("Firebase_Analytics", "Analytics")
            }
            // Needs a constructor flag and the stored operation choice. With
            // analyticsCookies=false and marketingCookies=false the entry is left out even if the
            // user accepted.
            if (hasAnyOptionalCookies() && cookieManagementSharePreferenceHelper.isOperationCookieAccepted()) {
                addProperty("Airship", "Custom Dimension")
            }
        }
        val donnees = JsonObject().apply {
            add("listeCookies", listeCookies)
        }
        val cookiesConsentJSONObject = JsonObject().apply {
            addProperty("codeLangue", AppSession.getInstance().language)
            addProperty("identifiantClient", AppSession.getInstance().maxCount)
            add("donnees", donnees)
        }

        // Sent body shape: {codeLangue, identifiantClient, donnees: {listeCookies: {...}}}.
        return cookiesConsentJSONObject.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
    }

    private fun hasAnyOptionalCookies(): Boolean {
        return analyticsCookies || marketingCookies
    }

    fun sendCookiesConsent() {
        HennerNetClient.getInstance(context).saveCookiesConsent(buildConsentRequestBody(),
            object : ResponseCallback<String> {
                override fun onSuccess(data: String, successMessage: String) {
                    Log.i(this::class.java.simpleName, "saveCookiesConsent: ok")
                }
                // Failures are logged at info level like successes, and nothing retries the call.
                override fun onError(errorCode: Int, errorMessage: String) {
                    Log.i(this::class.java.simpleName, "saveCookiesConsent: ko")
                }
            }
        )
    }
}
