/*
 * Callback reporting an attachment event by its identifier and name.
 */
package app.attachment

interface AttachmentListener {
    fun onAttachmentEvent(identifier: Long, name: String)
}
