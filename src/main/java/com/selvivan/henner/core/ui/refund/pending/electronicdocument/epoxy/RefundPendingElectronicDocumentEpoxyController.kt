/*
 * Builds the pending-refund screen for sending electronic documents. The order is: a summary; then
 * either a details button or the details with one amount row; the documents-needed title and
 * comment; any documents already sent; then the pick and send actions. It reads its public flags
 * and the view model each time it builds. Only updateAttachmentNumber asks for a rebuild itself,
 * so after setting the other fields, callers must call requestModelBuild.
 */
package com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy

import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.ui.refund.details.epoxy.AmountSpentModel
import app.attachment.PageNavigationListener
import app.refund.pending.attachment.PendingPaperDocumentModel
import app.refund.pending.epoxy.RefundAmountModel
import app.refund.pending.epoxy.RefundNoteModel
import app.refund.pending.epoxy.RefundPendingModel
import app.refund.pending.epoxy.RefundSummaryModel
import app.refund.pending.model.RefundPendingViewModel
import app.refund.pending.presenter.RefundPendingPresenter
import d.e.a.a.g0.l.c.b.navigation.RefundNavigator
import d.e.a.a.g0.l.c.c.listener.RefundPaperDocumentListener
import d.e.a.a.g0.l.c.d.paperdocument.PaperDocumentItemModel
import d.e.a.a.g0.l.c.d.paperdocument.PaperDocumentPlaceholderModel

/**
 * The listeners and presenter are handed to the models that need them. The presenter also supplies
 * the list of sent documents.
 */
class RefundPendingElectronicDocumentEpoxyController(
    private val pendingPaperDocumentListener: RefundPaperDocumentListener,
    private val pendingElectronicDocumentListener: RefundNavigator,
    private val attachmentPickerService: PageNavigationListener,
    private val presenter: RefundPendingPresenter
) : EpoxyController() {

    /**
     * While this is null, buildModels adds no models, so the list stays empty.
     */
    var refundPendingViewModel: RefundPendingViewModel? = null
    var showDetails = false
    /**
     * This flag only matters when showDetails is true. It chooses the itemised AmountSpentModel
     * over the single total RefundAmountModel.
     */
    var showDetailedSpentAmount = false
    /**
     * This value is handed to the pick-attachment model, which passes it to the listener on each
     * button click.
     */
    var refundActLineId = 1
    private var attachmentNumber = 0

    override fun buildModels() {
        // With details hidden, the list gets the details button. With details shown, it gets the
        // details plus exactly one of the two amount rows, because their conditions exclude each
        // other.
        refundPendingViewModel?.let {
            RefundSummaryModel(it).id("RefundPendingHeaderEpoxyModel").addTo(this)

            //BUTTON DISPLAY REFUND DETAILS, ONLY IF DETAILS ARE HIDDEN
            PendingPaperDocumentModel(pendingPaperDocumentListener).id("DisplayRefundDetailsEpoxyModel")
                .addIf(!showDetails, this)

            //DETAILS
            RefundPendingModel(it).id("ElectronicDocumentBeneficiaryDetailsEpoxyModel").addIf(showDetails, this)

            //DETAILED SPENT AMOUNT (IF DETAILS ARE SHOWN, AND IF USER WANTS TO SEE THEM)
            AmountSpentModel(it.spentAmount, it.expenseAmount).id("AmountSpentEpoxyModel")
                .addIf(showDetails && showDetailedSpentAmount, this)
            //TOTAL SPENT AMOUNT (IF DETAILS ARE SHOWN, BUT NOT THE DETAILED AMOUNT)
            RefundAmountModel(it.spentAmount).id("SpentAmountEpoxyModel")
                .addIf(showDetails && !showDetailedSpentAmount, this)

            //TITLE + COMMENT
            RefundNoteModel().id("DocumentsNeededTitleEpoxyModel").addTo(this)
            DocumentsNeededRequestDetailEpoxyModel(it.comment).id("DocumentsNeededRequestDetailModel").addTo(this)

            //SENT DOCUMENTS, IF ANY
            showSentDocuments()

            //PICK AND SEND ATTACHMENTS
            PickAttachmentActionEpoxyModel(attachmentNumber, refundActLineId, attachmentPickerService)
                    .id("PickAttachmentActionEpoxyModel$attachmentNumber")
                    .addTo(this)
            SendAttachmentActionEpoxyModel(pendingElectronicDocumentListener)
                    .id("SendAttachmentActionEpoxyModel").addTo(this)
        }
    }

    /**
     * Adds a title and one row per document only when the presenter's list is not empty. Each
     * row's id joins code and label, so two items with the same code and label would share an id.
     */
    private fun showSentDocuments() {
        if (presenter.getRefundsWaitingProof().isNotEmpty()) {
            //TITLE
            PaperDocumentPlaceholderModel().id("DocumentsSentTitleEpoxyModel").addTo(this)
            //LIST OF SENT DOCUMENTS
            presenter.getRefundsWaitingProof().forEach { item: GenericKeyValueItem ->
                PaperDocumentItemModel(item.label, item.gedId, presenter).id("${item.code}${item.label}").addTo(this)
            }
        }
    }

    /**
     * Stores the new count and rebuilds. The pick model's id ends with the count, so a count of 2
     * gives the id "PickAttachmentActionEpoxyModel2", and the row is treated as a new model.
     */
    fun updateAttachmentNumber(attachmentNumber: Int) {
        this.attachmentNumber = attachmentNumber
        requestModelBuild()
    }
}
