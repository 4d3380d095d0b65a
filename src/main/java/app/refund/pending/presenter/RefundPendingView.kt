/*
 * Screen calls the presenter makes for a pending refund; updateTabState, showErrorMessage and
 * showToast come from the inherited StateAndMessagesView.
 */
package app.refund.pending.presenter

import app.refund.pending.model.RefundPendingViewModel
import app.resources.StateAndMessagesView

interface RefundPendingView : StateAndMessagesView<RefundPendingPresenter> {
    fun updateAttachmentNumber(size: Int)
    fun showLoading(loading: Boolean)
    fun showRefund(refund: RefundPendingViewModel, spentAmountEnabled: Boolean, treatmentId: Int)
    fun openPdf(pdf: String)
    fun showDetails()
    fun refreshList()
}
