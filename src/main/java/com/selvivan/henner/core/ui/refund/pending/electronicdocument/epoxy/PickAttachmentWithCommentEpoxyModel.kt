/*
 * Combines the documents-needed comment and the attachment picker in one row. It shows the comment
 * only when it is not blank and the count label only when the count is not zero. Both buttons send
 * refundActLineId to the PageNavigationListener through companion functions that receive this
 * model.
 */
package com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.henner.R
import app.attachment.PageNavigationListener

class PickAttachmentWithCommentEpoxyModel(
    private val comment: String?,
    private val attachmentCount: Int,
    private val refundActLineId: Int,
    private val attachmentPickerService: PageNavigationListener
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.pick_attachment_with_comment

    override fun bind(view: ConstraintLayout) {
        // For a null or blank comment, GONE collapses the text view. The else branch sets VISIBLE
        // again because a recycled view may still be hidden.
        if (comment.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.comment_text).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.comment_text).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.comment_text).text = comment
        }

        // Click listeners are replaced on each bind so a recycled view reports this model's line
        // id and not one from a previous model.
        view.findViewById<View>(R.id.take_photo_button).setOnClickListener { onTakePhotoClick(this, it) }
        view.findViewById<View>(R.id.pick_file_button).setOnClickListener { onPickFileClick(this, it) }
        // Zero attachments hide the count label. Any other value, including a negative one,
        // reaches the plural lookup.
        if (attachmentCount == 0) {
            view.findViewById<TextView>(R.id.attachment_count_text).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.attachment_count_text).visibility = View.VISIBLE
            // attachmentCount picks the plural form and fills the format argument, so a count of 1
            // uses the form for 1 with "1" in the text.
            view.findViewById<TextView>(R.id.attachment_count_text).text =
                view.findViewById<TextView>(R.id.attachment_count_text).context.resources
                    .getQuantityString(R.plurals.attachment_count, attachmentCount, attachmentCount)
        }
    }

    companion object {
        private fun onTakePhotoClick(
            model: PickAttachmentWithCommentEpoxyModel,
            view: View
        ) {
            model.attachmentPickerService.onPageSelected(model.refundActLineId)
        }

        private fun onPickFileClick(
            model: PickAttachmentWithCommentEpoxyModel,
            view: View
        ) {
            model.attachmentPickerService.onPageRemoved(model.refundActLineId)
        }
    }
}
