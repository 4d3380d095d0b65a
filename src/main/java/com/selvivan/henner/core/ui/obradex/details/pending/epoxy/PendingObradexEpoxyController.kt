/*
 * Builds the ordered rows for a pending item's detail screen from viewModel: header,
 * exceeding-amount notice, info title, reference step and invoice count. These are followed by
 * either a collapsed invoice prompt, or one row per invoice plus a file link, and then the address
 * step and optional edit/delete actions. The view model's showInvoices flag switches between the
 * collapsed and expanded forms. Callbacks given at construction are handed straight to the rows
 * that use them.
 */
package com.selvivan.henner.core.ui.obradex.details.pending.epoxy

import android.content.res.Resources
import com.henner.R
import obradex.reference.epoxy.InfoEpoxyModel
import obradex.reference.epoxy.ReferenceEpoxyModel
import app.obradex.callback3.ObradexCallback
import app.obradex.model3.PendingObradexViewModel
import app.obradex.ui.model.DisplayFileModel
import app.obradex.ui.model.ObradexDisplayInvoiceModel
import app.obradex.ui.model.EditDeleteModel
import app.obradex.ui.model.InvoiceCountModel
import app.obradex.ui.model.InvoiceDetailsModel
import obradex.callback.Completable as ObradexDisplayInvoiceListener
import com.airbnb.epoxy.EpoxyController

class PendingObradexEpoxyController(
        private val resources: Resources,
        private val onDisplayFileClick: () -> Unit,
        private val obradexDisplayInvoiceListener: ObradexDisplayInvoiceListener,
        private val obradexEditDeleteListener: ObradexCallback
) : EpoxyController() {

    /**
     * viewModel and showCountry are read only inside buildModels, and assigning them does not
     * rebuild anything here, so a model build must be requested afterwards. While viewModel is
     * null, no rows are built.
     */
    var viewModel: PendingObradexViewModel? = null
    var showCountry: Boolean = true
    private var invoiceIndex = 1

    override fun buildModels() {
        viewModel?.let {
            PendingHeaderModel(it).id("PendingHeaderEpoxyModel").addTo(this)

            val exceedingAmount = it.exceedingAmount
            // neededPaperInvoices both selects the plural form and fills the first placeholder,
            // and exceedingAmount fills the second; a count of 1, for example, picks the singular
            // form.
            ExceedingInfoModel(resources.getQuantityString(R.plurals.exceeding_amount, it.neededPaperInvoices, it.neededPaperInvoices, exceedingAmount)).id("ExceedingInfoEpoxyModel").addTo(this)

            InfoEpoxyModel().id("LastStepTitleEpoxyModel").addTo(this)

            ReferenceEpoxyModel(it.reference).id("FirstStepEpoxyModel").addTo(this)
            InvoiceCountModel(it.invoices.size).id("InvoiceDetailsTitleEpoxyModel").addTo(this)
            // Added only while invoices are collapsed; the invoice rows and file link below use
            // the opposite condition, so exactly one of the two forms appears.
            ObradexDisplayInvoiceModel(obradexDisplayInvoiceListener, it.invoices.size)
                .id("DisplayInvoiceEpoxyModel")
                .addIf(!it.showInvoices, this)

            // Reset on every build so numbering restarts at 1. It advances for every invoice even
            // when the rows are hidden, so three invoices are numbered 1, 2, 3.
            invoiceIndex = 1
            for (invoice in it.invoices) {
                InvoiceDetailsModel(invoice, invoiceIndex, showCountry).id(invoice.id)
                    .addIf(it.showInvoices, this)
                invoiceIndex++
            }

            DisplayFileModel(onDisplayFileClick).id("DisplayRefundDetailsEpoxyModel")
                .addIf(it.showInvoices, this)
            AddressStepModel(it.hennerAddress).id("SecondAndThirdStepsEpoxyModel").addTo(this)

            // Both flags are passed so the row can offer each action on its own; the row is left
            // out entirely when neither action is allowed.
            EditDeleteModel(it.canEditObradex, it.canDeleteObradex, obradexEditDeleteListener).id("EditObradexEpoxyModel")
                    .addIf(it.canDeleteObradex || it.canEditObradex, this)
        }
    }
}
