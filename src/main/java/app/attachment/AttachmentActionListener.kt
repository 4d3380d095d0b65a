package app.attachment

import attachment.model.AttachmentViewModel

/**
 * Receives crop and delete requests as view models.
 */
interface AttachmentActionListener {
    fun onCropRequested(attachment: AttachmentViewModel)

    fun onAttachmentDeleted(attachment: AttachmentViewModel)
}
