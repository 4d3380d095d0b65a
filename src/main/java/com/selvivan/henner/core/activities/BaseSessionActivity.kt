/*
 * Base for screens used during a session. It wires the activity into the dependency injector,
 * gives subclasses the navigator and session controller, and forwards resume, pause and new-intent
 * events to the push receiver. The injector is refreshed with an overriding module that fixes the
 * fragment container ID before super.onCreate runs, and it is torn down in onDestroy.
 */
package com.selvivan.henner.core.activities

import android.content.Intent
import android.os.Bundle
import com.selvivan.henner.core.appstate.SessionStateController
import com.selvivan.henner.core.push.ActivityCallbacks
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.android.AppCompatActivityInjector
import com.github.salomonbrys.kodein.android.androidActivityScope
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import app.resources.AppNavigator
import app.resources.ViewIds

abstract class BaseSessionActivity : BaseActivity2(), AppCompatActivityInjector {

    final override val injector = KodeinInjector()

    /**
     * Resolved with this activity as its argument, and only on first access after refreshKodein.
     */
    protected val eventBus: AppNavigator by injector.with(this).instance()

    protected val stateController: SessionStateController by injector.instance()

    private val pushMessageEventReceiver: ActivityCallbacks by injector.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        androidActivityScope.lifecycleManager.onActivityCreated(this, savedInstanceState)
        refreshKodein()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        pushMessageEventReceiver.onResume()
    }

    override fun onPause() {
        super.onPause()
        pushMessageEventReceiver.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null == intent) {
            return
        }
        pushMessageEventReceiver.onNewIntent(intent)
    }

    /**
     * Lets bindings that ask for the FRAGMENT_CONTAINER_ID constant get this screen's main
     * container.
     */
    override fun provideOverridingModule() = Kodein.Module {
        constant("FRAGMENT_CONTAINER_ID") with ViewIds.MAIN_ACTIVITY_FRAGMENT_CONTAINER
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInjector()
    }
}
