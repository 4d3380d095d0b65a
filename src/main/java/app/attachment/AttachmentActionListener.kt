package app.attachment

import attachment.model.AttachmentViewModel

/**
 * Receives additions and deletions as view models.
 */
interface AttachmentActionListener {
    fun onAttachmentAdded(attachment: AttachmentViewModel)

    fun onAttachmentDeleted(attachment: AttachmentViewModel)
}
