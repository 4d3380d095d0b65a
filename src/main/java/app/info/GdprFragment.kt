/*
 * Displays the GDPR page in a WebView. On each resume it records the screen with AnalyticsTracker
 * and sets the host's title. The locale is applied in onCreateView before the page URL from
 * BeNetworkClient is loaded.
 */
package app.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.LocaleHelper
import app.fragments.BaseFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import d.e.a.a.tracking.AnalyticsTracker
import d.e.a.a.tracking.AppScreen
import com.selvivan.henner.core.activities.BaseActivity2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.network.BeNetworkClient
import java.util.Locale

/**
 * The session language is passed to LocaleHelper as the language code. onResume casts the host to
 * BaseActivity2, so any other host throws ClassCastException.
 */
class GdprFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutIds.fragment_gdpr, container, false)

        // LocaleHelper is called before the WebView loads, so the locale change comes before the
        // page request.
        LocaleHelper.setLocale(context, Locale(AppSession.getInstance().getLanguage()))

        rootView.findViewById<WebView>(ViewIds.gdprWebView).apply {
            loadUrl(BeNetworkClient.getInstance(context).gdprUrl)
            webViewClient = WebViewClient()
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // When the fragment has no context, neither the screen log nor the title update happens.
        context?.let {
            val activity = it as BaseActivity2

            AnalyticsTracker.logScreen(
                activity,
                AppScreen.GDPRCharter.label
            )

            // This runs on every resume, so the title is set again each time the fragment comes
            // back to the foreground.
            activity.setTitle(getString(ResourceIds.gdpr_title))
        }
    }

    companion object
}
