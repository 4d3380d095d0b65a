/*
 * Epoxy row with no data that only inflates the empty-refund layout.
 */
package app.refund.pending.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class RefundEmptyModel : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.refundEmptyItem
}
