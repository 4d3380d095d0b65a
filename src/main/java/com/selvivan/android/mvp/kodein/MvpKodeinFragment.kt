/*
 * Gives MVP fragments their own Kodein injector, filled in onCreate after the superclass has run
 * and cleared in onDestroy before the superclass runs, so injected members work only between those
 * two calls.
 */
package com.selvivan.android.mvp.kodein

import android.os.Bundle
import com.selvivan.android.mvp.AbstractMvpFragment
import com.selvivan.android.mvp.BasePresenter
import com.selvivan.android.mvp.BaseView
import com.github.salomonbrys.kodein.android.SupportFragmentInjector
import com.github.salomonbrys.kodein.KodeinInjector

abstract class MvpKodeinFragment<P : BasePresenter> : AbstractMvpFragment<P>(), BaseView<P>, SupportFragmentInjector {
    override val injector = KodeinInjector()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    override fun onDestroy() {
        destroyInjector()
        super.onDestroy()
    }

    /**
     * Only calls through to the superclass; injector teardown waits for onDestroy, so injected
     * members stay usable after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
