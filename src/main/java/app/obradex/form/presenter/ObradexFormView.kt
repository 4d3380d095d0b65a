/*
 * Lists what the presenter may ask of the screen: render the form from a view model with country
 * and validate-button flags, or show one of the invoice messages.
 */
package app.obradex.form.presenter

import app.resources.StateAndMessagesView
import obradex.create.form.model.ObradexFormViewModel

interface ObradexFormView : StateAndMessagesView<ObradexFormPresenter> {

    fun showForm(
        obradexFormViewModel: ObradexFormViewModel,
        showCountry: Boolean,
        validateButtonEnabled: Boolean
    )

    fun showInvoiceAddedMessage()
    fun showInvoiceDeletedMessage()
    fun showInvoiceUpdatedMessage()
    fun showFormError()
    fun showInvoiceRemovedMessage()
    fun showInvoiceFormOpened()
}
