package com.selvivan.android.mvp

/**
 * A view driven by a presenter of type [P].
 */
interface BaseView<P : BasePresenter>
