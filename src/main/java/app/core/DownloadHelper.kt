/*
 * Copies a local file into the shared Downloads area and returns a Uri for the copy. saveFile
 * picks the route by OS level. From Android 10 (Q) on, it streams the file into a new MediaStore
 * entry through saveToMediaStore. Below that, saveToDownloadsLegacy copies the file into a folder
 * under the public Downloads directory.
 */
package app.core

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.common.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

fun saveFile(
    context: Context,
    file: File,
    fileName: String,
    mimeType: String,
    folderName: String?
): Uri? {
    // From Q on, MediaStore is used, and the use block closes the input stream even if saving
    // throws.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        FileInputStream(file).use { inputStream ->
            saveToMediaStore(context, inputStream, mimeType, fileName, folderName)
        }
    } else {
        saveToDownloadsLegacy(file, fileName, folderName)
    }
}

/**
 * Returns the new content Uri, or null when insert or openFileDescriptor yields null. On any
 * exception, it deletes the inserted entry and rethrows.
 */
@Throws(FileNotFoundException::class)
fun saveToMediaStore(context: Context, inputStream: InputStream, mimeType: String, displayName: String, folderName: String?): Uri? {
    val relativeLocation = Environment.DIRECTORY_DOWNLOADS
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // RELATIVE_PATH places the entry directly under the Downloads collection.
        put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
    }

    val resolver = context.contentResolver
    var uri: Uri? = null
    var outputStream: OutputStream? = null
    var result: Uri? = null

    try {
        // Insert the new entry in the MediaStore
        uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)

        uri?.let {
            // Open a file descriptor for the new entry and write the data
            val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "w")
            fileDescriptor?.use {
                val fileOutputStream = FileOutputStream(it.fileDescriptor)

                val buffer = ByteArray(4096)
                var bytesRead: Int
                // read returns -1 at end of stream, which ends the loop; a 10000-byte input is
                // written as 4096, 4096 and 1808 bytes.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead)
                }

                fileOutputStream.close()
                inputStream.close()
                it.close()

                // Update the MediaStore entry to mark the file as no longer pending
                contentValues.clear()
                // All bytes are written and the streams closed before IS_PENDING is set to 0 on
                // the entry.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(uri, contentValues, null, null)

                outputStream = resolver.openOutputStream(uri, "wa")
                // A null append stream raises IOException, which the catch block handles by
                // deleting the entry; a non-null one is only closed in finally.
                if (outputStream == null) throw IOException("Failed to get output stream.")

                result = uri
            }
        }
    } catch (e: Exception) {
        if (uri != null) {
            resolver.delete(uri, null, null)
        }
        throw e
    } finally {
        outputStream?.close()
    }

    return result
}

/**
 * Writes to Downloads/<folderName>/<imageName>.pdf and creates the folder when missing, so folder
 * Docs and name report give Downloads/Docs/report.pdf. Returns a file Uri for that copy.
 */
private fun saveToDownloadsLegacy(imageFile: File, imageName: String, folderName: String?): Uri {
    val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val customFolder = File(downloadsDir.path + "/" + folderName)

    if (!customFolder.exists()) {
        customFolder.mkdirs()
    }

    val imageFileDest = File(customFolder.path + "/" + "$imageName" + ".pdf")

    FileUtils.copyFile(imageFile, imageFileDest)
    return Uri.fromFile(imageFileDest)
}
