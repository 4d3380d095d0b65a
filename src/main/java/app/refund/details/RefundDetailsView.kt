/*
 * Contract the refund details presenter drives: render details with a detailed-amount flag, or
 * show an encoded PDF.
 */
package app.refund.details

import app.refund.details.model.RefundDetailsViewModel
import app.resources.StateAndMessagesView

interface RefundDetailsView : StateAndMessagesView<RefundDetailsPresenter> {
    fun showDetails(viewModel: RefundDetailsViewModel, isCpas: Boolean)
    fun showPdf(encodedString: String)
}
