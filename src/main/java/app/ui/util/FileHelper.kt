package app.ui.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale

/**
 * File utilities bound to a Context: name and MIME lookup for Uris, JPEG-capable image
 * compression, Base64 encoding and FileProvider Uris. compressImage and encodeToBase64 chain: the
 * stream returned by the first is what the second encodes.
 */
class FileHelper(private val context: Context) {


    /**
     * Returns an empty string for a null Uri. Returns the last path segment when it contains a
     * dot. Otherwise queries the provider's DISPLAY_NAME. Still empty when the cursor is null, the
     * column is missing or there are no rows.
     */
    fun getFileName(uri: Uri?): String {
        var result = ""
        when {
            uri == null -> return result
            uri.lastPathSegment!!.contains(".") -> {
                return uri.lastPathSegment!!
            }
            else -> {
                val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {

                    try {
                        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            result = cursor.getString(columnIndex) ?: ""
                        }
                    } finally {
                        // Closing in finally releases the cursor even when reading the column
                        // throws.
                        cursor.close()
                    }
                }
            }
        }
        return result

    }

    val compressFormat: CompressFormat = CompressFormat.JPEG

    /**
     * quality goes to Bitmap.compress. If the file cannot be decoded, bitmap is null and an empty
     * stream is returned.
     */
    fun compressImage(format: CompressFormat, quality: Int, file: File):
            ByteArrayOutputStream {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        val baos = ByteArrayOutputStream()

        bitmap?.compress(format, quality, baos)

        return baos
    }

    fun encodeToBase64(baos: ByteArrayOutputStream): String {
        // NO_WRAP yields a single line with no inserted newlines.
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * For content Uris, the resolver reports the type. Otherwise it comes from the lowercased
     * extension, so photo.JPG maps through jpg to image/jpeg. Null when unknown.
     */
    fun getMimeType(uri: Uri): String? {
        val mimeType: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.getType(uri)
        } else {
            val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }

        return mimeType
    }

    fun getFileUri(file: File): Uri {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared in the manifest.
        return FileProvider.getUriForFile(
            context, context.packageName + ".provider",
            file
        )
    }

}
