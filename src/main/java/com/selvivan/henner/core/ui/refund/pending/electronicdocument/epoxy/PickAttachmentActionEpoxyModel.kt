/*
 * Renders the attachment picker row: two buttons that report the refund act line id to a
 * PageNavigationListener, and a count label. The controller rebuilds this model whenever its
 * attachment count changes. Clicks go through companion functions that take the model, so they
 * read the model's own fields.
 */
package com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.henner.R
import app.attachment.PageNavigationListener

class PickAttachmentActionEpoxyModel(
    private val attachmentNumber: Int,
    private val refundActLineId: Int,
    private val attachmentPickerService: PageNavigationListener
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.pick_attachment_action

    override fun bind(view: ConstraintLayout) {
        // Listeners are set again on every bind, so a recycled view always calls back with this
        // model's refundActLineId.
        view.findViewById<View>(R.id.take_photo_button).setOnClickListener { onTakePhotoClick(this, it) }
        view.findViewById<View>(R.id.pick_file_button).setOnClickListener { onPickFileClick(this, it) }
        // A count of zero hides the label instead of showing a zero-quantity plural.
        if (attachmentNumber == 0) {
            view.findViewById<TextView>(R.id.attachment_count_text).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.attachment_count_text).visibility = View.VISIBLE
            // The count is passed twice: first to pick the plural form, then as the format
            // argument. For example, 3 selects the form for 3 and puts "3" into that text.
            view.findViewById<TextView>(R.id.attachment_count_text).text =
                view.findViewById<TextView>(R.id.attachment_count_text).context.resources
                    .getQuantityString(R.plurals.attachment_count, attachmentNumber, attachmentNumber)
        }
    }

    companion object {
        private fun onTakePhotoClick(
            model: PickAttachmentActionEpoxyModel,
            view: View
        ) {
            // The take-photo button sends the line id to onPageSelected. The pick-file button
            // sends the same id to onPageRemoved.
            model.attachmentPickerService.onPageSelected(model.refundActLineId)
        }

        private fun onPickFileClick(
            model: PickAttachmentActionEpoxyModel,
            view: View
        ) {
            model.attachmentPickerService.onPageRemoved(model.refundActLineId)
        }
    }
}
