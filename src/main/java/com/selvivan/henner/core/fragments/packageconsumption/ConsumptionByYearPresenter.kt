/*
 * Actions the year view requests: loading one year's consumption, or one code's detail, for a
 * beneficiary.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import com.selvivan.android.mvp.BasePresenter

interface ConsumptionByYearPresenter : BasePresenter {
    fun loadConsumptionDetail(beneficiaryId: String, code: String)
    fun loadConsumptionByYear(beneficiaryId: String, year: String)
}
