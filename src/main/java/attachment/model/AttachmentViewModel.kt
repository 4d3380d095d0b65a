/*
 * Holds one displayed attachment row: its identifier, editable name, extension, swipe state and
 * optional error resource.
 */
package attachment.model

data class AttachmentViewModel(val id: Long,
                               var name: String,
                               val extension: String,
                               var swiped: Boolean = false,
                               val error: Int? = null)
