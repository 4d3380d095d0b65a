/*
 * Presenter for the date step: records a picked date and decides what Continue does.
 */
package com.selvivan.henner.inter.hospitalhelp.datestep

import com.selvivan.android.mvp.BasePresenter
import org.joda.time.LocalDate

interface HospitalHelpDateStepPresenter : BasePresenter {

    fun onDateSelected(selectedDate: LocalDate)

    fun onContinue()
}
