package com.selvivan.android.mvp

/**
 * A fragment that owns a presenter; the navigator recognises these on top of its back stack.
 */
interface MvpFragment<P : BasePresenter> {
    val presenter: P
}
