/*
 * Keeps an editable SearchCriteria between the filter screen and ReimbursementFilterManager. The
 * first resume builds it from the stored filter, and every resume pushes it to the view. The
 * view's setters change it in place, and submitFilters checks the date range before saving through
 * the manager and navigating back. Every setter does nothing until the first resume has created
 * the model.
 */
package app.reimbursement.filter

import app.resources.FlowNavigation
import app.resources.ResourceIds
import app.search.model.SearchCriteria
import app.search.validation.isNotBlank
import app.search.validation.isValidDateRange
import app.tracking.RefundsTracker
import com.selvivan.android.mvp.MvpPresenter
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

internal class ReimbursementFilterPresenterImpl(
    view: ReimbursementFilterView,
    navigator: FlowNavigation,
    reimbursementTagManager: RefundsTracker,
    reimbursementFilterManager: ReimbursementFilterManager
) : MvpPresenter<FlowNavigation, ReimbursementFilterView>(view, navigator), ReimbursementFilterPresenter {

    private val tagManager = reimbursementTagManager
    private val filterManager = reimbursementFilterManager
    /**
     * Null until the first resume. Later resumes keep this instance, so edits that were not yet
     * saved survive.
     */
    private var filterViewModel: SearchCriteria? = null

    private fun createViewModel(): SearchCriteria {
        return SearchCriteria(
                isReimbursementSearchSelected = filterManager.isRefundSelected,
                startDate = filterManager.startDate,
                endDate = filterManager.endDate,
                healthCareTypeList = filterManager.careFamilyNames,
                healthCareTypeSelected = filterManager.careFamilyLabel,
                beneficiaryList = filterManager.beneficiaryNames,
                beneficiarySelected = filterManager.beneficiaryFullName,
                refundCountId = filterManager.refundCount
        )
    }

    override fun resume() {
        super.resume()
        tagManager.trackReimbursementFiltersScreen()
        if (filterViewModel == null) {
            filterViewModel = createViewModel()
        }
        pushViewModelToView()
    }

    private fun pushViewModelToView() {
        filterViewModel?.let { (view::showFilters)(it) }
    }

    override fun selectHealthCareType(healthCareType: String) {
        filterViewModel?.let { it.healthCareTypeSelected = healthCareType }
    }

    /**
     * Blank text is skipped, so any earlier end date stays in the model. Text that doesn't match
     * the pattern makes Joda's LocalDate.parse throw IllegalArgumentException.
     */
    override fun setEndDate(endDate: String, formatPattern: String) {
        if (isNotBlank(endDate)) {
            filterViewModel?.let { it.endDate = LocalDate.parse(endDate, DateTimeFormat.forPattern(formatPattern)) }
        }
    }

    /**
     * Clears the stored values, then rebuilds the model from what the manager now returns (for
     * example, refund selected becomes true) and shows it.
     */
    override fun resetFilters() {
        filterManager.resetFilter()
        filterViewModel = createViewModel()
        pushViewModelToView()
    }

    override fun submitFilters() {
        filterViewModel?.let {
            // On an invalid range only an alert is shown: nothing is saved and the screen stays
            // open.
            if (isValidDateRange(it.startDate, it.endDate)) {
                filterManager.saveFilter(
                        isRefundSelected = it.isReimbursementSearchSelected,
                        beneficiaryName = it.beneficiarySelected,
                        healthCareTypeSelected = it.healthCareTypeSelected,
                        startDate = it.startDate,
                        endDate = it.endDate,
                        refundCount = it.refundCountId
                )
                navigator.goBack()
            } else {
                view.showAlertRes(ResourceIds.invalidDateRange)
            }
        }
    }

    override fun selectBeneficiary(beneficiaryName: String) {
        filterViewModel?.let { it.beneficiarySelected = beneficiaryName }
    }

    override fun setRefundSelected(mode: Boolean) {
        filterViewModel?.let { it.isReimbursementSearchSelected = mode }
    }

    /**
     * Works like setEndDate: blank text leaves the earlier start date in place.
     */
    override fun setStartDate(startDate: String, formatPattern: String) {
        if (isNotBlank(startDate)) {
            filterViewModel?.let { it.startDate = LocalDate.parse(startDate, DateTimeFormat.forPattern(formatPattern)) }
        }
    }

    override fun setRefundCount(refundCount: Int?) {
        filterViewModel?.let { it.refundCountId = refundCount }
    }
}
