/*
 * Row for one insurer's payment: who refunded, the amount, and a transfer date appended to the
 * layout's own label text. When a comment is present, a visible icon opens it in an alert dialog.
 * The icon's listener is cleared on unbind.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.app.AlertDialog
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.insurance_info.view.*

class InsuranceInfoModel(private val refundedBy: String,
                         private val amount: String,
                         private val transfertDate: String,
                         private val comment: String?
) : EpoxyModel<ConstraintLayout>() {
    private fun showComment(view: ConstraintLayout, clickedView: View) {
        val alertDialogBuilder = AlertDialog.Builder(view.context)
        alertDialogBuilder.setMessage(comment)
        alertDialogBuilder.create().show()
    }

    override fun getDefaultLayout() = R.layout.insurance_info

    override fun bind(view: ConstraintLayout) {
        view.refundedByText.setText(refundedBy)
        view.insuranceAmountText.setText(amount)
        // The label's original prefix is kept in a tag; the date is appended to it
        val prefix = view.transferDateText.getTag(R.id.transferDateText) as? String
            ?: view.transferDateText.text.toString().also { view.transferDateText.setTag(R.id.transferDateText, it) }
        // Because the prefix comes from the tag after the first bind, rebinding a recycled view
        // gives the prefix plus the new date instead of stacking dates.
        view.transferDateText.setText(prefix + transfertDate)

        if (comment.isNullOrBlank()) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
            // shift between items with and without a comment.
            view.commentIcon.visibility = View.INVISIBLE
        } else {
            view.commentIcon.visibility = View.VISIBLE
            view.commentIcon.setOnClickListener { showComment(view, it) }
        }
    }

    // Clearing the listener stops a recycled view from opening this model's comment after it is
    // bound to another item.
    override fun unbind(view: ConstraintLayout) {
        view.commentIcon?.setOnClickListener(null)
        super.unbind(view)
    }
}
