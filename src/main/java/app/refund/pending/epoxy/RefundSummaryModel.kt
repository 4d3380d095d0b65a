/*
 * Epoxy row showing the act title and act date of a pending refund. Both strings are shown exactly
 * as given, so any date formatting must be done before the view model is built.
 */
package app.refund.pending.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.refund.pending.model.RefundPendingViewModel
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundSummaryModel(
        private val refundPendingViewModel: RefundPendingViewModel
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.refundSummaryItem

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.refundSummaryTitle).text = refundPendingViewModel.actTitle
        view.findViewById<TextView>(ViewIds.refundSummaryDate).text = refundPendingViewModel.actDate
    }
}
