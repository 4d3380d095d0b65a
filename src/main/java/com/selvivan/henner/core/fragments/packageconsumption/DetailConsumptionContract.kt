/*
 * Declares the presenter type used by the consumption detail screen.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import com.selvivan.android.mvp.BasePresenter

interface DetailConsumptionContract {

    interface Presenter : BasePresenter
}
