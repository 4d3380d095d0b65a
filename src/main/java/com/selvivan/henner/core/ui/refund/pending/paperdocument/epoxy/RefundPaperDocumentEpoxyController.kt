/*
 * Builds the pending-refund screen for paper documents: a summary, then the details or a button to
 * show them, then the address row. It has no attachment models, and setting its flags does not
 * trigger a rebuild on its own.
 */
package com.selvivan.henner.core.ui.refund.pending.paperdocument.epoxy

import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.ui.refund.details.epoxy.AmountSpentModel
import app.refund.pending.attachment.PendingPaperDocumentModel
import app.refund.pending.epoxy.RefundAmountModel
import app.refund.pending.epoxy.RefundPendingModel
import app.refund.pending.epoxy.RefundSummaryModel
import app.refund.pending.model.RefundPendingViewModel
import d.e.a.a.g0.l.c.c.listener.RefundPaperDocumentListener

class RefundPaperDocumentEpoxyController(
    private val paperDocumentListener: RefundPaperDocumentListener
) : EpoxyController() {
    var refundPendingViewModel: RefundPendingViewModel? = null
    var showDetails = false
    var showDetailedSpentAmount = false

    /**
     * If refundPendingViewModel is null, no models are added. The summary and address rows are
     * added on every build that has a view model.
     */
    override fun buildModels() {
        refundPendingViewModel?.let {
            RefundSummaryModel(it).id("PaperDocumentHeader").addTo(this)
            // When details are shown, exactly one amount row follows the details, chosen by
            // showDetailedSpentAmount. When they are hidden, only the show-details button is
            // added.
            if (showDetails) {
                RefundPendingModel(it).id("PaperDocumentBeneficiaryDetails").addTo(this)
                AmountSpentModel(it.spentAmount, it.expenseAmount).id("AmountSpentEpoxyModel")
                    .addIf(showDetailedSpentAmount, this)
                RefundAmountModel(it.spentAmount).id("PaperDocumentSpentAmount")
                    .addIf(!showDetailedSpentAmount, this)
            } else {
                PendingPaperDocumentModel(paperDocumentListener).id("DisplayRefundDetailsEpoxyModel").addTo(this)
            }
            PaperDocumentAddressEpoxyModel(it).id("PaperDocumentAddress").addTo(this)
        }
    }
}
