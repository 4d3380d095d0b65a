/*
 * Declares what the attachment presenter can ask of its screen: permission requests,
 * result-returning activities, showing the attachment list, binding the add button and starting a
 * crop.
 */
package app.attachment.ui

import android.content.Intent
import android.net.Uri
import attachment.model.AttachmentViewModel
import app.resources.StateAndMessagesView

interface AttachmentView : StateAndMessagesView<AttachmentPresenter> {

    fun requestAttachmentPermission(requestCode: Int)

    fun launchIntentForResult(intent: Intent, requestCode: Int)

    fun showAttachments(attachmentViewModelList: List<AttachmentViewModel>)

    fun bindAddAttachmentButton(attachmentTypePicker: Int)

    fun startCrop(uriSrc: Uri, maxFileSize: Long)
}
