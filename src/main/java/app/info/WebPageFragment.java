/*
 * Loads the page URL passed as the "fragmentCGUUrl" argument in a WebView. On resume it titles the
 * screen by comparing that URL with the backend's member and public terms URLs.
 */
package app.info;

import android.os.Bundle;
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
import app.fragments.BaseFragment;

import java.util.Locale;

public class WebPageFragment extends BaseFragment {
    /**
     * Both terms URLs are kept only to compare against pageUrl in onResume.
     */
    private String cgvUrl;
    private String cguUrl;
    private String pageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentWebPage, container, false);
        // The session language is passed as the language of the Locale.
        LocaleHelper.setLocale(getContext(), new Locale(AppSession.getInstance().getLanguage()));
        WebView webView = rootView.findViewById(ViewIds.cguWebView);
        cguUrl = BeNetworkClient.getInstance(getContext()).getPublicCguUrl();
        cgvUrl = BeNetworkClient.getInstance(getContext()).getMemberCguUrl();
        Bundle arg = getArguments();
        // Empty when no arguments were given; a bundle without the key yields null from getString.
        pageUrl = "";
        if (arg != null) {
            pageUrl = arg.getString("fragmentCGUUrl");
        }
        webView.loadUrl(pageUrl);
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity2) {
            // Member terms are checked first. A URL matching neither, or a null pageUrl, leaves
            // the title unchanged; for example, a pageUrl equal to getPublicCguUrl() sets
            // publicTermsTitle.
            if (cgvUrl.equals(pageUrl)) {
                ((BaseActivity2) getActivity()).setTitleRes(ResourceIds.memberTermsTitle);
            } else if (cguUrl.equals(pageUrl)) {
                ((BaseActivity2) getActivity()).setTitleRes(ResourceIds.publicTermsTitle);
            }
        }
    }
}
