/*
 * Builds the detail list for a draft obradex summary: a details header, a blank header row, the
 * invoice count, then one row per invoice numbered from 1. A display-file row follows, and an
 * edit/delete row is added only when editing or deleting is allowed. Nothing is built while
 * draftObradex is null, and both constructor callbacks are passed through unchanged.
 */
package com.selvivan.henner.core.ui.obradex.details.detail.epoxy

import com.airbnb.epoxy.EpoxyController

import app.obradex.callback3.ObradexCallback
import app.obradex.summary.ObradexSummary
import app.obradex.ui.model.DisplayFileModel
import app.obradex.ui.model.ObradexDetailsModel
import app.obradex.ui.model.ObradexHeaderModel
import app.obradex.ui.model.EditDeleteModel
import app.obradex.ui.model.InvoiceCountModel
import app.obradex.ui.model.InvoiceDetailsModel

class DraftObradexEpoxyController(
    private val obradexEditDeleteListener: ObradexCallback,
    private val onDisplayFileClick: () -> Unit
) : EpoxyController() {

    var draftObradex: ObradexSummary? = null
    // 1-based position of the invoice currently being added
    private var invoiceIndex: Int = 1
    var showCountry: Boolean = true

    override fun buildModels() {
        draftObradex?.run {
            ObradexDetailsModel(
                name,
                reference,
                date
            ).id("ObradexDetailsHeaderEpoxyModel").addTo(this@DraftObradexEpoxyController)

            ObradexHeaderModel().id("BlankRowEpoxyModel").addTo(this@DraftObradexEpoxyController)

            InvoiceCountModel(
                invoices.size
            ).id("InvoiceDetailsTitleEpoxyModel").addTo(this@DraftObradexEpoxyController)

            // Reset before each build so numbering restarts at 1. Without it, rebuilding a list of
            // two invoices would number them 3 and 4.
            invoiceIndex = 1
            invoices.forEach {
                InvoiceDetailsModel(it, invoiceIndex, showCountry).id(it.id).addTo(this@DraftObradexEpoxyController)
                invoiceIndex++
            }

            DisplayFileModel(onDisplayFileClick
                ).id("DisplayRefundDetailsEpoxyModel").addTo(this@DraftObradexEpoxyController)

            if (this.canDeleteObradex || this.canEditObradex) {
                EditDeleteModel(
                    this.canEditObradex,
                    this.canDeleteObradex,
                    obradexEditDeleteListener
                ).id("EditObradexEpoxyModel").addTo(this@DraftObradexEpoxyController)
            }
        }
    }
}
