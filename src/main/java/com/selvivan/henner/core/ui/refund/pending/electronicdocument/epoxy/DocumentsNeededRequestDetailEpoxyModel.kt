/*
 * Shows the refund request's comment in the documents-needed detail row, hiding the comment text
 * when there is nothing to show.
 */
package com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.henner.R

class DocumentsNeededRequestDetailEpoxyModel(
    private val comment: String?
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.documents_needed_request_detail

    override fun bind(view: ConstraintLayout) {
        // A null, empty or whitespace-only comment hides the text view with GONE so it takes no
        // space. The visible branch resets VISIBLE because a recycled view may still be hidden
        // from an earlier bind.
        if (comment.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.comment_text).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.comment_text).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.comment_text).text = comment
        }
    }
}
