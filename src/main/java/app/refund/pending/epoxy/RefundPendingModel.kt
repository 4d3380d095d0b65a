/*
 * Epoxy row showing one pending refund's beneficiary name and, when present, its welfare number,
 * both taken from a RefundPendingViewModel. The other view model fields are not read here.
 */
package app.refund.pending.epoxy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.refund.pending.model.RefundPendingViewModel
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundPendingModel(
        val refundPendingViewModel: RefundPendingViewModel
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.refundPendingItem

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.refundPendingBeneficiary).text = refundPendingViewModel.beneficaryName
        // Both branches set visibility because a recycled view keeps its earlier state. A blank or
        // whitespace-only number hides the line instead of showing an empty label.
        if (refundPendingViewModel.welfareNumber.isBlank()) {
            view.findViewById<TextView>(ViewIds.refundPendingWelfare).visibility = View.GONE
        } else {
            with(view.findViewById<TextView>(ViewIds.refundPendingWelfare)) {
                visibility = View.VISIBLE
                // The number is passed as the format argument of the welfare label string.
                text = view.resources.getString(ResourceIds.welfareNumberLabel, refundPendingViewModel.welfareNumber)
            }
        }
    }
}
