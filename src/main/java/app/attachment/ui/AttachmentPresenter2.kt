/*
 * Manages the attachments of one group for the view. On each resume it rebuilds its row list from
 * the cache and shows it. An incoming file is read (images are recompressed), checked against the
 * group's 10 MiB total, Base64-encoded and stored in the cache before a row is added. Renames and
 * deletes update both the rows and the cache, matched by identifier. Going back first revalidates
 * the rows, and navigation happens only when no row has an error.
 */
package app.attachment.ui

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.resources.FlowNavigation
import app.resources.ResourceIds
import app.common.FileUtils
import app.common.ImageSources
import app.common.IntentHelper
import app.attachment.AttachmentCache
import attachment.model.AttachmentViewModel
import app.ui.util.FileHelper
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.messaging.Attachment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class AttachmentPresenter2(
        view: AttachmentView,
        navigator: FlowNavigation,

        private val attachmentManager: AttachmentCache,
        private val fileManager: FileHelper,
        private val attachmentGroupId: Int,

        private val emptyMessageRes: Int,
        private val maxFileCount: Int
) : MvpPresenter<FlowNavigation, AttachmentView>(view, navigator), AttachmentPresenter {

    /**
     * These rows are rebuilt from the cache on every resume, so swipe flags and errors set here
     * are reset each time.
     */
    private val attachments: MutableList<AttachmentViewModel> = mutableListOf()
    /**
     * This flag makes the permission request for an empty group fire only on the first resume that
     * finds the group empty.
     */
    private var emptyHintShown: Boolean = true

    data class FactoryParameters(
            val attachmentGroupId: Int,
            val attachmentTypePicker: Int,
            val maxFileCount: Int
    )

    override fun onCropRequested(attachmentViewModel: AttachmentViewModel) {
        /**
         * A PDF row only gets a toast. For any other row, each cached attachment with the same
         * identifier starts a crop with its URI.
         */
        if (".pdf" == attachmentViewModel.extension) {
            view.showToastRes(ResourceIds.doc)
        } else {
            attachmentManager.getAttachments(attachmentGroupId).filter { attachmentViewModel.id == it.identifier }.forEach {
                view.startCrop(it.uri, it.identifier)
            }
        }
    }

    // -1 means there is no limit on the number of files
    override fun canAddAttachment() =
            maxFileCount == -1 ||
                    attachmentManager.getAttachments(attachmentGroupId).size < maxFileCount

    /**
     * The new name goes to the matching rows first and then to the cached attachments.
     */
    override fun onAttachmentEvent(attachmentId: Long, name: String) {
        attachments.filter { it.id == attachmentId }.forEach { it.name = name }
        renameAttachments(attachmentId, name)
    }

    override fun onNewAttachmentNamed(defaultAttachmentName: String) {
        if (revalidateAttachments()) {
            navigator.goBack()
        }
    }

    override fun resume() {
        super.resume()
        loadAttachments()
        view.bindAddAttachmentButton(emptyMessageRes)

        view.showAttachments(attachments)
        if (emptyHintShown && attachmentManager.getAttachments(attachmentGroupId).isEmpty()) {
            view.requestAttachmentPermission(emptyMessageRes)
            emptyHintShown = false
        }
    }

    private fun loadAttachments() {
        attachments.clear()

        val newAttachments = attachmentManager.getAttachments(attachmentGroupId).map({ a -> AttachmentViewModel(a.identifier, a.nameWithoutExt, a.extension) })
        attachments.addAll(newAttachments)
    }
    /**
     * The file's hash code becomes the identifier that the new row and the cached attachment
     * share. The row is added only when acceptFile stored the file.
     */
    override fun onFileReady(file: File) {
        if (!file.exists()) {
            view.showToastRes(ResourceIds.filenotfound)
        } else {
            val fakeId = file.hashCode().toLong()
            if (acceptFile(file, fakeId)) {
                attachments.add(AttachmentViewModel(fakeId, "", file.extension))
                view.showAttachments(attachments)
            }
        }
    }

    override fun acceptFile(file: File, fakeId: Long): Boolean {
        // Images are recompressed at quality 100 in the helper's format, and other files are read
        // raw. Either way the byte count is what gets checked against the limit.
        val outputStream = when (file.extension) {
            "jpeg", "jpg", "png" -> fileManager.compressImage(fileManager.compressFormat, 100, file)
            else -> FileUtils.readStreamBytes(FileInputStream(file))
        }

        val earlierSize = attachmentManager.sumSizes(attachmentGroupId)

        // all attachments of the group together must stay below 10 MiB
        val sumSize = outputStream.size() + earlierSize
        // For example, 6291456 bytes already stored plus a 5242880-byte image gives 11534336,
        // which is not below 10485760, so the toast is shown and false is returned.
        if (sumSize < 10485760L) {
            val base64 = fileManager.encodeToBase64(outputStream)
            // A blank encoding is neither stored nor reported; the method falls through to false.
            if (base64.isNotBlank()) {
                attachmentManager.addAttachment(attachmentGroupId, createAttachment(file, fakeId, base64, outputStream))
                return true
            }

        } else {
            view.showToastRes(ResourceIds.attachments_anyPhotographs)
        }

        return false
    }

    override fun onCameraUriReady(uri: Uri) {
        view.launchIntentForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            uri?.let { putExtra(MediaStore.EXTRA_OUTPUT, it) }
            // This caps the camera capture at 10 MiB, the same total that acceptFile enforces for
            // the group.
            putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10 * 1024 * 1024L)
        }, 2305)
    }

    override fun showMessage(title: String) {
        view.launchIntentForResult(Intent.createChooser(IntentHelper.pickFileIntent(*ImageSources.fileTypes()), title), 2306)
    }

    private fun createAttachment(file: File, identifier: Long, base64Content: String, outputStream: ByteArrayOutputStream): Attachment {
        val uri = fileManager.getFileUri(file)
        val fileName = fileManager.getFileName(uri)
        // The extension is taken from the name resolved for the URI, not from the File's own
        // extension.
        val extension = extensionOf(fileName)

        return Attachment().apply {
            content = base64Content
            this.identifier = identifier
            this.uri = uri
            mimeType = fileManager.getMimeType(uri)
            size = outputStream.size()
            this.extension = extension
            name = extension
            nameWithoutExt = ""
        }
    }

    // returns the part after the last dot, including the dot, or "" when the name has no dot
    private fun extensionOf(fileName: String): String {
        if (fileName.contains(".")) {
            // For example, "scan.v2.JPG" splits into scan, v2 and JPG, which gives ".JPG".
            val parts = fileName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return "." + parts[parts.size - 1]
        }
        return ""
    }

    private fun renameAttachments(attachmentId: Long, newAttachmentName: String) {
        attachmentManager.getAttachments(attachmentGroupId)
                .filter { it.identifier == attachmentId }
                .forEach {
                    // The stored extension keeps its dot, so "invoice" with ".pdf" becomes
                    // "invoice.pdf".
                    it.name = newAttachmentName + it.extension
                    it.nameWithoutExt = newAttachmentName
                }
    }

    override fun onAttachmentDeleted(attachmentViewModel: AttachmentViewModel) {
        // Removal uses data-class equality, so the row must match in every field, including swiped
        // and error.
        attachments.remove(attachmentViewModel)
        attachmentManager.removeAttachmentById(attachmentGroupId, attachmentViewModel.id)
        view.showAttachments(attachments)
    }

    private fun revalidateAttachments(): Boolean {
        // Rows are rebuilt rather than changed because error is a val. A blank name gets the
        // empty-name error, and any other name clears an earlier error.
        val validatedAttachments = attachments.map { AttachmentViewModel(it.id, it.name, it.extension, error = if (it.name.isBlank()) ResourceIds.attachment_errorEmptyName else null) }
        attachments.clear()
        attachments.addAll(validatedAttachments)

        view.showAttachments(attachments)
        // This also returns true when there are no rows.
        return attachments.all { it.error == null }
    }
}
