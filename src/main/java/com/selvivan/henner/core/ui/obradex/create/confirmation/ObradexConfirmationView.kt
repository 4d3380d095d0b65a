/*
 * Calls a presenter makes on the confirmation screen: render the model, or share an encoded PDF.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import app.resources.StateAndMessagesView

interface ObradexConfirmationView : StateAndMessagesView<ObradexConfirmationPresenter> {
    fun showConfirmation(model: ObradexConfirmationViewModel, showCountry: Boolean)
    fun showPdf(encodedPdf: String)
}
