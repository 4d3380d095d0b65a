/*
 * Builds one AttachmentEpoxyModel per entry of attachmentViewModelList, each sharing the same name
 * and swipe listeners. Callers assign the list and then request a model build.
 */
package com.selvivan.henner.core.ui.attachment.epoxy

import com.airbnb.epoxy.EpoxyController

import app.attachment.AttachmentActionListener
import app.attachment.AttachmentListener
import attachment.model.AttachmentViewModel

class AttachmentEpoxyController(
    private val attachmentNameUpdateListener: AttachmentListener,
    private val attachmentSwipeActionListener: AttachmentActionListener,
) : EpoxyController() {

    var attachmentViewModelList: List<AttachmentViewModel> = emptyList()

    override fun buildModels() {
        attachmentViewModelList.forEach {
            // The Epoxy id is the item's hashCode, so two items with equal hashCodes would get the
            // same id.
            AttachmentEpoxyModel(
                it,
                attachmentNameUpdateListener,
                attachmentSwipeActionListener,
            )
                .id(it.hashCode().toLong())
                .addTo(this)
        }
    }
}
