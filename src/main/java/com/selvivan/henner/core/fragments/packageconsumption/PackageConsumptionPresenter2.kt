/*
 * Declares the calls the consumption screen makes: load data, switch beneficiary by id.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import com.selvivan.android.mvp.BasePresenter

interface PackageConsumptionPresenter2 : BasePresenter {

    fun loadConsumption()

    fun selectBeneficiary(beneficiaryId : String)
}
