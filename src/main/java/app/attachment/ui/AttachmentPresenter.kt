/*
 * Declares the presenter contract the attachment fragment calls for file intake, the camera URI,
 * naming, the capacity check and message display, on top of two listener interfaces.
 */
package app.attachment.ui

import android.net.Uri
import app.attachment.AttachmentActionListener
import app.attachment.AttachmentListener
import com.selvivan.android.mvp.BasePresenter
import java.io.File

interface AttachmentPresenter : BasePresenter, AttachmentListener, AttachmentActionListener {

    fun showMessage(msg: String)
    fun acceptFile(file: File, maxSize: Long): Boolean
    fun canAddAttachment(): Boolean
    fun onFileReady(file: File)
    fun onCameraUriReady(uri: Uri)
    fun onNewAttachmentNamed(name: String)
}
