/*
 * Builds the Epoxy models for the obradex form from the current ObradexFormViewModel and the flags
 * held in the controller. The models appear in this order: a name field, a footer, one model per
 * invoice, the add-invoice button, the terms and the validate button. The listeners given at
 * construction are handed to the models that need them.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import app.attachment.PageNavigationListener
import obradex.create.form.contract.AttachmentCallbacks
import obradex.create.form.contract.ObradexFormActions
import obradex.create.form.contract.ValidationCallbacks
import obradex.create.form.model.ObradexFormViewModel
import com.airbnb.epoxy.EpoxyController

class ObradexFormEpoxyController(
    private val attachmentPickerService: PageNavigationListener,
    private val obradexFormInvoiceListener: ObradexFormActions,
    private val obradexFormListener: AttachmentCallbacks,
    private val obradexTermsListener: ValidationCallbacks
) : EpoxyController() {

    /**
     * None of these fields triggers a rebuild when changed. Callers must request a model build
     * afterwards.
     */
    var obradexFormViewModel: ObradexFormViewModel? = null
    var showICDfor: Boolean = false
    var showCountry: Boolean = false
    var validateButtonEnabled: Boolean = false

    override fun buildModels() {
        // With no view model set, the build produces no models and the list is empty.
        obradexFormViewModel?.let { model ->
            FormNameModel(
                nameValue = model.refundName,
                obradexFormListener = obradexFormListener
            ).id("ObradexFormNameEpoxyModel").addTo(this)
            FormFooterModel()
                .id("ObradexFormInvoiceTitleEpoxyModel")
                .addTo(this)
            // Missing values fall back to defaults: a null invoice currency becomes "" and a
            // missing threshold amount becomes 0f.
            model.invoiceList.forEach { invoice ->
                val invoiceModel = FormInvoiceModel(
                    invoice,
                    showCountry,
                    model.threshold,
                    obradexFormInvoiceListener,
                    attachmentPickerService,
                    invoice.invoiceCurrency ?: "",
                    obradexFormViewModel?.thresholdAmount ?: 0f
                )
                // The id depends on the invoice's hashCode and invoiceNumber, so Epoxy treats an
                // invoice whose values change as a new model.
                invoiceModel.id(invoice.hashCode() + invoice.invoiceNumber).addTo(this)
            }
            ObradexFormAddInvoiceEpoxyModel(obradexFormListener)
                .id("ObradexFormAddInvoiceEpoxyModel")
                .addIf(model.invoiceList.size < 10, this)
            FormTermsModel(
                checked = model.termsChecked,
                obradexFormTermsListener = obradexTermsListener
            ).id("ObradexFormTermsEpoxyModel")
                .addIf(model.showTerms, this)

            // The first argument is true exactly when terms are hidden. The id is the Boolean's
            // hashCode, so toggling validateButtonEnabled gives the button a new id and makes
            // Epoxy rebind it as a new model.
            FormButtonModel(!model.showTerms, validateButtonEnabled, obradexFormListener)
                .id(validateButtonEnabled.hashCode()).addTo(this)
        }
    }
}
