package com.selvivan.android.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment that inflates [defaultLayout] and resumes and pauses its [presenter] with itself.
 */
abstract class AbstractMvpFragment<P : BasePresenter> : Fragment(), MvpFragment<P> {
    abstract val defaultLayout: Int

    /** Names the fragment and its back stack entry. */
    open fun getFragmentTag(): String = javaClass.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(defaultLayout, container, false)

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }
}
