/*
 * View that the date-step presenter drives: it shows the date text or reveals the call prompt.
 */
package com.selvivan.henner.inter.hospitalhelp.datestep

import app.resources.StateAndMessagesView

interface HospitalHelpDateStepView : StateAndMessagesView<HospitalHelpDateStepPresenter> {

    fun showSelectedDate(selectedDate: String)

    fun showCallPrompt()
}
