/*
 * Hosts the attachment list screen and turns Android callbacks into calls on AttachmentPresenter.
 * Arguments stored by newInstance feed the lazily built presenter, and onViewCreated wires the
 * list controller and the save button; the presenter binds the add button through
 * bindAddAttachmentButton. Adding an attachment checks canAddAttachment and then requests a
 * permission. When camera permission is granted, the fragment creates a JPEG path and hands its
 * FileProvider URI to the presenter. onActivityResult then sends the camera file, a cached copy of
 * a picked file, or a cropped output back to the presenter, with mediaPath and maxFileSize
 * carrying state across the external activity round trip.
 */
package app.attachment.ui

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.startCrop as launchCrop
import attachment.model.AttachmentViewModel
import app.common.FileUtils
import app.common.ImageUtils
import app.resources.BaseMvpFragment
import com.henner.R
import com.selvivan.henner.core.ui.attachment.epoxy.AttachmentEpoxyController
import com.selvivan.henner.core.views.widgets.LoaderButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yalantis.ucrop.UCrop
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import java.io.File
import java.io.FileInputStream
import java.util.Date

@Suppress("TooManyFunctions")
class AttachmentFragment: BaseMvpFragment<AttachmentPresenter>(),
    AttachmentView {

    private val defaultLayoutRes = R.layout.fragment_attachment
    private lateinit var epoxyController: AttachmentEpoxyController
    private lateinit var addAttachmentButton: FloatingActionButton
    /**
     * Size limit saved by startCrop and passed to acceptFile when the crop result arrives; it is
     * reset to 0 on cancel or when no result data comes back.
     */
    private var maxFileSize = 0L
    /**
     * Camera output file chosen when camera permission is granted; if it is still null when the
     * camera result arrives, the result is ignored.
     */
    private var mediaPath: File? = null

    /**
     * Built on first access, which happens in onViewCreated at the latest. Missing arguments fall
     * back to 0, 0 and -1, so a fragment created without newInstance still resolves a presenter.
     */
    override val presenter: AttachmentPresenter by lazy {
        val factoryParameters = AttachmentPresenter2.FactoryParameters(
            attachmentGroupId = arguments?.getInt(ARG_ATTACHMENT_GROUP_ID) ?: 0,
            attachmentTypePicker = arguments?.getInt(ARG_ATTACHMENT_TYPE_PICKER) ?: 0,
            maxFileCount = arguments?.getInt(ARG_MAX_FILE_COUNT_KEY) ?: -1
        )
        injector.kodein().value.with(factoryParameters).instance<AttachmentPresenter>()
    }

    override val defaultLayout = defaultLayoutRes

    @Suppress("NestedBlockDepth")
    private fun copyUriToCacheFile(uri: Uri, context: Context): File? = try {

        val inputStream = FileInputStream(context.contentResolver?.openFileDescriptor(uri, "r")?.fileDescriptor)
        val displayName = resolveDisplayName(uri, context) ?: "file"
        // Keep only the last path segment so the copy stays inside the cache directory
        val target = File(context.cacheDir, File(displayName).name)
        FileUtils.writeStreamToFile(inputStream, target)
        target

    } catch (e: Exception) {
        null
    }

    /**
     * Prefers the provider's DISPLAY_NAME for content URIs and otherwise takes the text after the
     * last slash of the path, e.g. "/storage/x/photo.png" gives "photo.png", while a path without
     * a slash is returned whole.
     */
    private fun resolveDisplayName(uri: Uri, context: Context): String? {
        var displayName: String? = null
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cursor = context.contentResolver?.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
            // Closed on every path through this branch, whether or not a row was found.
            cursor?.close()
        }

        if (displayName == null) {
            displayName = uri.path
            val cut = displayName!!.lastIndexOf('/')
            if (cut != -1) {
                displayName = displayName.substring(cut + 1)
            }
        }
        return displayName
    }

    private fun onSaveClicked(it: View) = presenter.onNewAttachmentNamed(getString(R.string.attachment_name_temp))

    private fun onAddAttachmentButtonClicked(attachmentTypePicker: Int, it: View) {
        // The presenter decides capacity; when the limit is reached, only a toast is shown and no
        // permission is requested.
        if (presenter.canAddAttachment()) {
            requestAttachmentPermission(attachmentTypePicker)
        } else {
            showToastRes(R.string.attachment_max_count_reached)
        }
    }

    override fun startCrop(uriSrc: Uri, maxFileSize: Long) {
        // The current epoch milliseconds make the temporary file name unique for each crop.
        val destinationFileName = Date().time.toString()
        val file = FileUtils.getTmpFile(context, destinationFileName)
        // Created empty up front so the cropper has an existing file to write its output into.
        file.createNewFile()
        val uriDst = Uri.fromFile(file)
        // Stored before launching because the limit is needed again only when onActivityResult
        // receives the crop output.
        this.maxFileSize = maxFileSize
        launchCrop(uriSrc, uriDst)
    }

    override fun requestAttachmentPermission(attachmentTypePicker: Int) {
        // The camera picker always asks for CAMERA; other pickers ask for storage permissions only
        // below API 33. From API 33 on, no permission is requested and the presenter's message
        // path is used directly.
        when {
            attachmentTypePicker == CAMERA_REQUEST ->
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)

            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ->
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    CHOOSE_PHOTO_LIBRARY_REQUEST
                )

            else -> presenter.showMessage(getString(R.string.refund_details_send_credential))
        }
    }

    override fun bindAddAttachmentButton(attachmentTypePicker: Int) {
        // Captures the picker value in the listener; addAttachmentButton is lateinit, so this must
        // run after onViewCreated.
        addAttachmentButton.setOnClickListener { onAddAttachmentButtonClicked(attachmentTypePicker, it) }
    }

    override fun launchIntentForResult(intent: Intent, requestCode: Int) =
        try {
            // A missing handler activity turns into a toast instead of crashing the screen.
            startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            showToastRes(R.string.error_no_activity_found)
        }

    override fun showAttachments(attachmentViewModelList: List<AttachmentViewModel>) {
        // Replaces the whole list and rebuilds the models; it relies on epoxyController being set
        // in onViewCreated.
        epoxyController.attachmentViewModelList = attachmentViewModelList
        epoxyController.requestModelBuild()

    }

    fun onFileSelected(requestCode: Int, file: File) {
        presenter.onFileReady(file)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result from any request falls through to the else branch, which
        // also clears maxFileSize.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == CAMERA_REQUEST) {
                // The camera writes to mediaPath rather than returning data, which is why this
                // branch runs before the null-data check.
                val path = mediaPath?.absolutePath ?: return
                val bitmap: Bitmap = BitmapFactory.decodeFile(path) ?: return
                val file = File(path)
                // Re-encodes the decoded bitmap into the same file before passing it on; a file
                // that cannot be decoded is dropped without a message.
                ImageUtils.saveBitmapToFile2(bitmap, file)
                onFileSelected(requestCode, file)
                return
            } else if (data == null) {
                super.onActivityResult(requestCode, resultCode, data)
                maxFileSize = 0L
                return
            }

            when (requestCode) {
                 UCrop.REQUEST_CROP -> {
                     UCrop.getOutput(data)?.let {
                         // Uses the limit saved by startCrop; maxFileSize is not cleared after
                         // this call.
                         presenter.acceptFile(File(it.path!!), maxFileSize)
                     }
                 }

                CHOOSE_PHOTO_LIBRARY_REQUEST -> {
                    // Works on a cache copy instead of the content URI; a failed copy gives null,
                    // so nothing is forwarded.
                    data.data?.let { copyUriToCacheFile(it, requireContext()) }?.let {
                        onFileSelected(CHOOSE_PHOTO_LIBRARY_REQUEST, it)
                    }
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
            maxFileSize = 0L
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Camera handling requires exactly one result and a grant; a denial does nothing.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mediaPath = FileUtils.getJpgFile(
                context,
                getString(R.string.attachment_name_temp, Date().time)
            )
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireActivity().packageName}.provider",
                mediaPath!!
            )
            presenter.onCameraUriReady(uri)
        }

        if (
            requestCode == CHOOSE_PHOTO_LIBRARY_REQUEST &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // A granted storage permission leads to the same presenter message as the API 33+
            // branch; no picker is launched from here.
            presenter.showMessage(getString(R.string.refund_details_send_credential))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBackNavigationEnabled(true)
        setToolbarTitleRes(R.string.attachment_title)
        // The presenter is passed as both constructor arguments.
        epoxyController = AttachmentEpoxyController(presenter, presenter)
        view.findViewById<RecyclerView>(R.id.attachmentRecyclerView).setAdapter(epoxyController.adapter)
        view.findViewById<RecyclerView>(R.id.attachmentRecyclerView).setLayoutManager(LinearLayoutManager(context))
        addAttachmentButton = view.findViewById(R.id.fab_add_attachment)
        view.findViewById<LoaderButton>(R.id.saveButton).setOnClickListener(::onSaveClicked)
    }

    override fun provideOverridingModule() = Kodein.Module {
        // Supplies this fragment instance as the AttachmentView binding in the returned Kodein
        // module.
        this.bind<AttachmentView>() with instance(this@AttachmentFragment)
    }

    companion object Factory {
        /**
         * Public request codes; CAMERA_REQUEST is also compared with the picker argument in
         * requestAttachmentPermission.
         */
        const val CAMERA_REQUEST = 2305
        const val CHOOSE_PHOTO_LIBRARY_REQUEST = 2306
        private const val CAMERA_PERMISSION_REQUEST = 16
        private const val ARG_ATTACHMENT_GROUP_ID = "attachmentGroupId"
        private const val ARG_ATTACHMENT_TYPE_PICKER = "attachmentTypePicker"
        private const val ARG_MAX_FILE_COUNT_KEY = "maxFileCount"

        @Suppress("unused")
        fun newInstance(
            attachmentGroupId: Int,
            attachmentTypePicker: Int,
            maxFileCount: Int
        ): AttachmentFragment =

            AttachmentFragment().apply {
                // The keys written here are the ones the presenter initializer reads back.
                arguments = Bundle().apply {
                    putInt(ARG_ATTACHMENT_GROUP_ID, attachmentGroupId)
                    putInt(ARG_ATTACHMENT_TYPE_PICKER, attachmentTypePicker)
                    putInt(ARG_MAX_FILE_COUNT_KEY, maxFileCount)
                }
            }
    }
}
