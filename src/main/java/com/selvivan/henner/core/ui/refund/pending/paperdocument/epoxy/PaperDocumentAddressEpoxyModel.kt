/*
 * Fills the paper-document row with the refund's comment and the hennerAddress from the pending
 * view model.
 */
package com.selvivan.henner.core.ui.refund.pending.paperdocument.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.henner.R
import app.refund.pending.model.RefundPendingViewModel

class PaperDocumentAddressEpoxyModel(
    private val refundPendingViewModel: RefundPendingViewModel
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.paper_document_address

    override fun bind(view: ConstraintLayout) {
        // Unlike the documents-needed row, this one never hides the comment; a null or blank
        // comment just leaves the text view empty.
        view.findViewById<TextView>(R.id.comment_text).text = refundPendingViewModel.comment
        view.findViewById<TextView>(R.id.address_text).text = refundPendingViewModel.hennerAddress
    }
}
