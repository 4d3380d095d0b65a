/*
 * Stores the picked date in the shared HospitalHelpManager and decides from it what Continue does.
 */
package com.selvivan.henner.inter.hospitalhelp.datestep

import app.mapping.formatDate
import app.ui.util.DateFormatter
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.inter.Lifecycle
import com.selvivan.henner.inter.hospitalhelp.HospitalHelpManager
import org.joda.time.LocalDate

class HospitalHelpDateStepPresenterImpl(
    view: HospitalHelpDateStepView,
    navigator: Lifecycle,
    private val hospitalHelpManager: HospitalHelpManager,
    private val dateFormatter: DateFormatter
) : MvpPresenter<Lifecycle, HospitalHelpDateStepView>(view, navigator), HospitalHelpDateStepPresenter {

    /**
     * True only when a date is set and it falls after today plus three days. With today plus 3 the
     * dates are equal, isBefore is false, and Continue shows the call prompt; with today plus 4,
     * Continue calls navigator.release().
     */
    private fun isDateTooSoon() = hospitalHelpManager.selectedDate != null &&
        LocalDate.now().plusDays(3).isBefore(hospitalHelpManager.selectedDate)

    override fun onDateSelected(selectedDate: LocalDate) {
        hospitalHelpManager.selectedDate = selectedDate
        view.showSelectedDate(hospitalHelpManager.selectedDate?.formatDate(dateFormatter) ?: "")
    }

    override fun onContinue() {
        when {
            isDateTooSoon() -> navigator.release()
            else -> view.showCallPrompt()
        }
    }

    override fun resume() {
        super.resume()
        // Shows the stored date again on resume, or an empty string when none is set.
        view.showSelectedDate(hospitalHelpManager.selectedDate?.formatDate(dateFormatter) ?: "")
    }
}
