package com.selvivan.android.mvp.kodein

import android.os.Bundle
import com.selvivan.android.mvp.AbstractMvpFragment
import com.selvivan.android.mvp.BasePresenter
import com.selvivan.android.mvp.BaseView
import d.g.c.a.g0.g_2
import d.g.c.a.r

abstract class MvpKodeinFragment<P : BasePresenter> : AbstractMvpFragment<P>(), BaseView<P>, g_2 {
    override val injector = r()

    /**
     * The injector is initialized only after the base fragment has been created, and released
     * before it is destroyed, in reverse order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    override fun onDestroy() {
        destroyInjector()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
