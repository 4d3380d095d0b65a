/*
 * Actions the filter screen sends to its presenter. Setters record form values, resetFilters
 * restores the defaults, and submitFilters validates and saves. Dates arrive as text together with
 * their pattern.
 */
package app.reimbursement.filter

import com.selvivan.android.mvp.BasePresenter

interface ReimbursementFilterPresenter : BasePresenter {

    fun selectHealthCareType(healthCareType: String)

    fun setEndDate(endDate: String, formatPattern: String)

    fun resetFilters()

    fun submitFilters()

    fun selectBeneficiary(beneficiaryName: String)

    fun setRefundSelected(mode: Boolean)

    fun setStartDate(startDate: String, formatPattern: String)

    fun setRefundCount(refundCount: Int?)
}
