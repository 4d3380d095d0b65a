/*
 * Epoxy row that inflates the refund amount layout and writes the given amount string into its
 * text view on every bind, without formatting it.
 */
package app.refund.pending.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundAmountModel(
        private val refundAmount: String
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.refundAmountItem

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.refundAmountText).text = refundAmount
    }
}
