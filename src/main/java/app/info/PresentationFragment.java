/*
 * Shows the backend's showcase page in a WebView after applying the session language as the
 * locale, and sets the presentation title and analytics screen on resume.
 */
package app.info;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.network.BeNetworkClient;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.LocaleHelper;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.fragments.BaseFragment;

import java.util.Locale;

public class PresentationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentPresentation, container, false);
        try {
            // Applies the locale before the page loads so the WebView content follows the session
            // language.
            LocaleHelper.setLocale(requireContext(), new Locale(AppSession.getInstance().getLanguage()));
        } catch (Exception ex) {
            Log.e("glossaryFragment", ex.getLocalizedMessage(), ex);
        }
        WebView webView = rootView.findViewById(ViewIds.presentationWebView);
        webView.loadUrl(BeNetworkClient.getInstance(getContext()).getShowcaseUrl());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen((BaseActivity2) getContext(), AppScreen.HennerPresentation.getLabel());
        // The title is set only while attached, through requireContext cast to BaseActivity2.
        if (getContext() != null) {
            ((BaseActivity2) requireContext()).setTitle(getString(ResourceIds.presentationTitle));
        }
    }
}
