/*
 * Shows the reimbursement filter form, fills it from a SearchCriteria the presenter pushes in, and
 * passes the user's edits back to the presenter. The presenter is looked up through the Kodein
 * injector, and provideOverridingModule binds this fragment as the view so the presenter can call
 * showFilters on it. onViewCreated must run before showFilters or readFormAndSubmit, because it
 * loads the date pattern both of them use. Tab clicks update the presenter at once, while spinner,
 * date and count values are read only when apply is pressed, just before submitFilters.
 */
package app.reimbursement.filter

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.resources.BaseMvpFragment
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StyleRes
import app.resources.ViewIds
import app.search.model.SearchCriteria
import app.ui.util.showDatePickerWithRange
import com.selvivan.henner.core.views.widgets.CustomBetterSpinnerV2
import com.selvivan.henner.core.views.widgets.CustomEditText
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein

class ReimbursementFilterFragment : BaseMvpFragment<ReimbursementFilterPresenter>(), ReimbursementFilterView {

    /**
     * lateinit, so showFilters or readFormAndSubmit would throw
     * UninitializedPropertyAccessException if either ran before onViewCreated assigned it.
     */
    private lateinit var datePattern: String
    override val presenter: ReimbursementFilterPresenter by injector.injector.Instance(ReimbursementFilterPresenterToken(), null)

    override val defaultLayout = LayoutIds.reimbursementFilter

    override fun showFilters(reimbursementFilterViewModel: SearchCriteria) {
        // add first spinner element label for health care type
        val healthCareTypeSpinnerList = reimbursementFilterViewModel.healthCareTypeList.toMutableList()

        // add first spinner element label for beneficiary
        val beneficiarySpinnerList = reimbursementFilterViewModel.beneficiaryList.toMutableList()

        // The "all" labels go in at index 0, so they are the first spinner entries; for example
        // [Dental, Optical] becomes [all label, Dental, Optical]. readFormAndSubmit turns these
        // exact labels back into empty strings.
        healthCareTypeSpinnerList.add(0, getString(ResourceIds.allHealthCareTypes))
        beneficiarySpinnerList.add(0, getString(ResourceIds.allBeneficiaries))

        val healthCareTypeSpinnerAdapter =
            ArrayAdapter(context!!, LayoutIds.spinnerItem, healthCareTypeSpinnerList)
        val beneficiarySpinnerAdapter =
            ArrayAdapter(context!!, LayoutIds.spinnerItem, beneficiarySpinnerList)

        // select current tabs
        updateTabs(reimbursementFilterViewModel.isReimbursementSearchSelected)

        // populate dates
        requireView().findViewById<TextView>(ViewIds.startDateText).text =
            reimbursementFilterViewModel.startDate?.toString(datePattern)
        requireView().findViewById<TextView>(ViewIds.endDateText).text =
            reimbursementFilterViewModel.endDate?.toString(datePattern)

        // setup datePickers
        requireView().findViewById<TextView>(ViewIds.startDateText)
            .setOnClickListener(this::onStartDateClick)
        requireView().findViewById<TextView>(ViewIds.endDateText)
            .setOnClickListener(this::onEndDateClick)

        // populate spinners
        if (requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.beneficiarySpinner).adapter != null || requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.healthCareTypeSpinner).adapter != null) {
            requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.beneficiarySpinner).setAdapter(null)
            requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.healthCareTypeSpinner).setAdapter(null)
        }
        requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.healthCareTypeSpinner)
            .setText(reimbursementFilterViewModel.healthCareTypeSelected)
        requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.healthCareTypeSpinner)
            .setAdapter(healthCareTypeSpinnerAdapter)

        // If the user has a unique beneficiary: the spinner must be hidden.
        if (reimbursementFilterViewModel.beneficiaryList.size == 1) {
            requireView().findViewById<Group>(ViewIds.beneficiaryGroup).visibility = View.GONE
        } else {
            requireView().findViewById<Group>(ViewIds.beneficiaryGroup).visibility = View.VISIBLE
            requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.beneficiarySpinner)
                .setText(reimbursementFilterViewModel.beneficiarySelected)
            requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.beneficiarySpinner)
                .setAdapter(beneficiarySpinnerAdapter)
        }

        // number of refund
        requireView().findViewById<CustomEditText>(ViewIds.refundCountInput)
            .setText(reimbursementFilterViewModel.refundCountId?.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackNavigationEnabled(true)
        setToolbarTitleRes(ResourceIds.reimbursementFilterTitle)

        // The same pattern formats dates for display in showFilters and is passed to the presenter
        // to parse them back, so the two sides stay in step.
        datePattern = getString(ResourceIds.datePattern)

        // setup tabs
        requireView().findViewById<TextView>(ViewIds.healthCareTab)
            .setOnClickListener(this::onNoRefundClick)
        requireView().findViewById<TextView>(ViewIds.reimbursementTab)
            .setOnClickListener(this::onRefundClick)

        // setup buttons
        requireView().findViewById<Button>(ViewIds.resetButton)
            .setOnClickListener(this::onResetClick)
        requireView().findViewById<Button>(ViewIds.applyButton)
            .setOnClickListener(this::onApplyClick)
    }

    override fun provideOverridingModule() = Kodein.Module {
        Bind(ReimbursementFilterViewToken(), null, null)
            .with(InstanceBinding(ReimbursementFilterFragmentToken(), this@ReimbursementFilterFragment))
    }

    /**
     * The health care tab means "refund not selected". Tab choices go straight into the
     * presenter's model, unlike the other fields, which wait for apply.
     */
    private fun onNoRefundClick(view: View) {
        updateTabs(false)
        presenter.setRefundSelected(false)
    }

    private fun onRefundClick(view: View) {
        updateTabs(true)
        presenter.setRefundSelected(true)
    }

    private fun onResetClick(view: View) {
        presenter.resetFilters()
    }

    /**
     * The order matters: readFormAndSubmit copies the form into the presenter's model first, so
     * submitFilters validates and saves the latest values rather than stale ones.
     */
    private fun onApplyClick(view: View) {
        readFormAndSubmit()
        presenter.submitFilters()
    }

    private fun onStartDateClick(view: View) {
        // showDatePickerWithRange may return null, and then no picker is shown.
        showDatePickerWithRange(requireView().findViewById<TextView>(ViewIds.startDateText))?.show()
    }

    private fun onEndDateClick(view: View) {
        showDatePickerWithRange(requireView().findViewById<TextView>(ViewIds.endDateText))?.show()
    }

    /**
     * mode true applies the selected style and background, and false the unselected ones. With no
     * context attached nothing changes.
     */
    private fun highlightTab(view: TextView, mode: Boolean) {
        context?.let {
            if (mode) {
                TextViewCompat.setTextAppearance(view, StyleRes.selectedTab)
                view.setBackgroundColor(ContextCompat.getColor(it, ColorRes.selectedTabBackground))
            } else {
                TextViewCompat.setTextAppearance(view, StyleRes.unselectedTab)
                view.setBackgroundColor(ContextCompat.getColor(it, ColorRes.unselectedTabBackground))
            }
        }
    }

    /**
     * Exactly one tab is highlighted at a time. For example, mode true highlights the
     * reimbursement tab and un-highlights the health care tab, because that tab gets !mode.
     */
    private fun updateTabs(mode: Boolean) {
        requireView().findViewById<TextView>(ViewIds.healthCareTab)
            .also { highlightTab(it, !mode) }

        requireView().findViewById<TextView>(ViewIds.reimbursementTab)
            .also { highlightTab(it, mode) }
    }

    /**
     * Reads the spinners, dates and count from the screen and hands each to the presenter. A
     * spinner still showing its "all" label is sent as an empty string.
     */
    private fun readFormAndSubmit() {
        var selectedBeneficiary =
            requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.beneficiarySpinner).text.toString()

        if (selectedBeneficiary == getString(ResourceIds.allBeneficiaries)) {
            selectedBeneficiary = ""
        } else {
            selectedBeneficiary =
                requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.beneficiarySpinner).text.toString()
        }

        var selectedHealthCareType =
            requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.healthCareTypeSpinner).text.toString()
        if (selectedHealthCareType == getString(ResourceIds.allHealthCareTypes)) {
            selectedHealthCareType = ""
        } else {
            selectedHealthCareType =
                requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.healthCareTypeSpinner).text.toString()
        }

        presenter.selectBeneficiary(selectedBeneficiary)
        presenter.selectHealthCareType(selectedHealthCareType)
        // All date must be submitted in a pre-defined format
        presenter.setStartDate(
            requireView().findViewById<TextView>(ViewIds.startDateText).text.toString(),
            datePattern
        )
        presenter.setEndDate(
            requireView().findViewById<TextView>(ViewIds.endDateText).text.toString(),
            datePattern
        )
        // toIntOrNull gives null for empty or unparsable text. For example "12" gives 12, while ""
        // or "99999999999" (too large for Int) gives null.
        presenter.setRefundCount(requireView().findViewById<CustomEditText>(ViewIds.refundCountInput).text.toString().toIntOrNull())
    }
}
