/*
 * Shows a WebView that loads an API-built URL once the fragment's view exists.
 */
package app.health.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.fragments.BaseFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.henner.core.network.BeNetworkClient

class WebViewFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView because setupWebView uses requireView, which
        // only works after the view has been returned.
        setupWebView()
    }

    private fun setupWebView() {
        requireView().findViewById<WebView>(ViewIds.webView).settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // A plain WebViewClient keeps link navigation inside the WebView, and it is set before
        // loadUrl so the first page load already uses it.
        requireView().findViewById<WebView>(ViewIds.webView).webViewClient = WebViewClient()
        requireView().findViewById<WebView>(ViewIds.webView).loadUrl(BeNetworkClient.getInstance(context).buildUrl(getString(ResourceIds.web_view_path)))
    }

    companion object
}
