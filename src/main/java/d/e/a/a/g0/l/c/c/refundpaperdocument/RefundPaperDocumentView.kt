/*
 * View contract the presenter drives: it shows a refund view model with an amount flag, toggles
 * details, and inherits state and message display.
 */
package d.e.a.a.g0.l.c.c.refundpaperdocument

import app.resources.StateAndMessagesView
import app.refund.pending.model.RefundPendingViewModel

interface RefundPaperDocumentView : StateAndMessagesView<RefundPaperDocumentPresenter>  {

    fun showRefund(refundPendingViewModel: RefundPendingViewModel, showDetailedSpentAmount: Boolean)

    fun setShowDetails(showDetails: Boolean)

}
