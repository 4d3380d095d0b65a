/*
 * Defines what the presenter needs from the form screen: the typed description, receiving a new
 * view model, and opening the loaded document.
 */
package com.selvivan.henner.inter.hospitalhelp.form

import app.resources.StateAndMessagesView
import com.selvivan.henner.inter.ui.messaging.hospitalhelp.form.model.HospitalHelpFormViewModel

interface HospitalHelpFormView : StateAndMessagesView<HospitalHelpFormPresenter> {

    val description: String

    fun setViewModel(viewModel: HospitalHelpFormViewModel)

    fun openDocument()
}
