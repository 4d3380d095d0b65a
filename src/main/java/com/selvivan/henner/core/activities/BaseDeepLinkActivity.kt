/*
 * Routes an incoming deep link according to the shared app state, then closes the screen. onCreate
 * and onNewIntent take the URI from the intent and hand it to handleDeepLink. That method calls a
 * subclass hook straight away for STARTING and NOT_LOGGED_IN, but for LOGGED_IN it first asks the
 * member API whether the session still works. The injected fields resolve lazily, so they may only
 * be read after onCreate has built the injector.
 */
package com.selvivan.henner.core.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.selvivan.henner.core.appstate.AppState
import com.selvivan.henner.core.appstate.AppStateManager
import com.selvivan.henner.core.network.MemberApi
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.ResultStatus
import com.selvivan.henner.core.push.ActivityCallbacks
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.android.AppCompatActivityInjector
import com.github.salomonbrys.kodein.android.androidActivityScope
import com.github.salomonbrys.kodein.instance
import app.core.attachBreadcrumb
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseDeepLinkActivity : AppCompatActivity(), AppCompatActivityInjector {

    /**
     * Built by initializeInjector in onCreate; the delegated fields below read from it on first
     * access.
     */
    final override val injector = KodeinInjector()

    abstract fun onDeepLinkLoggedIn(uri: Uri)

    abstract fun onDeepLinkWhenStarting(uri: Uri)

    abstract fun onDeepLinkNotLoggedIn(uri: Uri)

    private val appStateManager: AppStateManager by injector.instance()
    private val memberApi: MemberApi by injector.instance()
    private val pushMessageEventReceiver: ActivityCallbacks by injector.instance()

    /**
     * Null when the intent has no data URI, and then no hook is called.
     */
    private fun getDeepLinkUri(intent: Intent) = intent.data

    private fun handleDeepLink(uri: Uri) {
        Log.d(TAG, "Deeplink received: $uri")
        Log.d(TAG, "Current state: ${appStateManager.state}")
        when (appStateManager.state) {
            AppState.STARTING -> onDeepLinkWhenStarting(uri)
            AppState.NOT_LOGGED_IN -> onDeepLinkNotLoggedIn(uri)
            AppState.LOGGED_IN -> checkLoggedInDeepLink(uri)
        }
    }

    fun checkLoggedInDeepLink(uri: Uri) {
        // The session is only trusted once the member information can be fetched
        memberApi.getMemberInformation(GenericAuthenticatedRequest(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb().subscribe(
            {
                // A missing response or body counts the same as a non-OK status, and a failed call
                // also goes to the not-logged-in hook, so the logged-in hook runs only after a
                // confirmed OK.
                if (it.response()?.body()?.status != ResultStatus.OK) {
                    onDeepLinkNotLoggedIn(uri)
                } else {
                    onDeepLinkLoggedIn(uri)
                }
            },
            { onDeepLinkNotLoggedIn(uri) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before the injector is built so activity-scoped bindings have this activity
        // to attach to.
        androidActivityScope.lifecycleManager.onActivityCreated(this, savedInstanceState)
        initializeInjector()
        super.onCreate(savedInstanceState)

        val intent = intent
        getDeepLinkUri(intent)?.let { handleDeepLink(it) }
        // The screen finishes right after routing, but a logged-in check still delivers its hook
        // later on the main thread.
        setResult(android.app.Activity.RESULT_CANCELED)
        finish()
    }

    override fun onResume() {
        super.onResume()
        pushMessageEventReceiver.onResume()
    }

    override fun onPause() {
        pushMessageEventReceiver.onPause()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null == intent) {
            return
        }
        pushMessageEventReceiver.onNewIntent(intent)
        getDeepLinkUri(intent)?.let { handleDeepLink(it) }
    }

    companion object {
        private const val TAG = "app.deeplink"
    }
}
