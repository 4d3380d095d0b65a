/*
 * Loads a page into a JavaScript-enabled WebView, with the address taken from the "url" argument
 * and passed through BeNetworkClient.buildUrl. Before loading, the context locale is set from the
 * session language. Navigation from the page is intercepted: mailto: and tel: links open an email
 * or dialer activity, and every other URL loads in the same WebView. Both shouldOverrideUrlLoading
 * overloads apply the same rule.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.network.BeNetworkClient;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.LocaleHelper;

import java.util.Locale;

public abstract class WebViewFragment extends BaseFragment {
    /**
     * Null when there are no arguments or no "url" key, and passed to buildUrl as it is.
     */
    private String url;
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(LayoutIds.fragment_web_view, container, false);

        // The locale's language is taken from the session's language.
        LocaleHelper.setLocale(getContext(), new Locale(AppSession.getInstance().getLanguage()));

        webView = (WebView) fragmentView.findViewById(ViewIds.web_view);

        Bundle bundle = getArguments();

        if (bundle != null) {
            url = bundle.getString("url");
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(BeNetworkClient.getInstance(getContext()).buildUrl(url));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // ACTION_SENDTO with a mailto uri opens a mail composer, and ACTION_DIAL fills in
                // the dialer without placing a call.
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }

                // Returning true tells the WebView the app handled the navigation, which is why
                // other URLs are loaded explicitly.
                return true;
            }

            // From API level N the system calls this overload instead of the String one.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final Uri uri = request.getUrl();

                if (uri.toString().startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                } else if (uri.toString().startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, uri));
                } else {
                    view.loadUrl(uri.toString());
                }

                return true;
            }
        });

        return fragmentView;
    }

    /**
     * Null before onCreateView has run.
     */
    public WebView getWebView() {
        return webView;
    }
}
