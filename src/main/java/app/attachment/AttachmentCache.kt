/*
 * Keeps attachments in lists grouped by an integer category id, so each category can be filled,
 * summed by size, pruned by identifier or cleared. addAttachment first removes any entry with the
 * same identifier, so a category filled only through addAttachment holds each identifier at most
 * once.
 */
package app.attachment

import com.selvivan.henner.core.models.messaging.Attachment

class AttachmentCache {

    private val attachmentsById = HashMap<Int, MutableList<Attachment>>()

    private fun containsAttachment(id: Int, identifier: Long) : Boolean {
        val attachmentList = getAttachments(id)
        if (!attachmentList.isNullOrEmpty()){
            for (attachment in attachmentList){
                if (attachment.identifier == identifier){
                    return true
                }
            }
        }
        return false
    }

    fun addAttachment(id: Int, attachment: Attachment) {
        if (!attachmentsById.containsKey(id)) {
            attachmentsById[id] = ArrayList()
        }

        //Delete attachment if it already exists
        if (containsAttachment(id, attachment.identifier)) {
            // Find attachment and delete all occurrences of this identifier in the category
            // This eliminates possible duplicates
            removeAttachmentById(id, attachment.identifier)
        }
        //Add attachment to category
        getAttachments(id).add(attachment)
    }

    fun clearCategory(id: Int) {
        getAttachments(id).clear()
        attachmentsById.remove(id)
    }

    fun clearAll() {
        attachmentsById.clear()
    }

    /**
     * Returns the stored list itself, or a new empty list that is not kept in the map when the
     * category is absent. Adding to that fresh list is lost, which is why addAttachment creates
     * the entry first.
     */
    fun getAttachments(id: Int) : MutableList<Attachment> {
        var attachments : MutableList<Attachment>? = attachmentsById.get(id)
        if (attachments == null) attachments = ArrayList()
        return attachments
    }

    /**
     * Returns 0 for an unknown category; the Int sum can overflow for very large totals.
     */
    fun sumSizes(id: Int): Int {
        var sum: Int = 0
        if (attachmentsById.containsKey(id)) {
            for (attachment in getAttachments(id)) {
                sum += attachment.size
            }
        }

        return sum
    }

    /**
     * Matches are gathered first and removed in a second pass, since removing from the list while
     * iterating it would throw ConcurrentModificationException.
     */
    fun removeAttachmentById(id : Int, identifier: Long) {
        val attachmentsToRemove = arrayListOf<Attachment>()
        val attachmentList = getAttachments(id)
        attachmentList.let {
            for (attachment in attachmentList) {
                if (attachment.identifier == identifier)
                    attachmentsToRemove.add(attachment)
            }
        }
        attachmentsToRemove.let {
            for (attachment in attachmentsToRemove)
                attachmentsById[id]?.let {
                    it.remove(attachment)
                }
        }
    }

}
