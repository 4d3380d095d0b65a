/*
 * Static helpers for files the app handles: checking a path or a content uri against allowed
 * extensions, copying files and streams, turning Base64 text into files, and building File objects
 * under the app's internal files directory. The two PDF intent builders first write the decoded
 * bytes with saveBase64File and then expose that file through a FileProvider content uri, so the
 * file must sit under a path the provider serves. Most methods log I/O errors instead of throwing,
 * so callers get empty buffers, partial files or null rather than exceptions.
 */
package app.common;

import org.apache.commons.lang3.StringUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvivan.henner.core.activities.BaseActivity2;

import app.resources.ResourceIds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public final class FileUtils {

    /**
     * The extension is the text after the last dot of the whole path, compared case-sensitively
     * with each format. The flag is only the starting value, so passing true makes the result true
     * for any path. For example "scan.tar.gz" with "gz" gives true, "scan.PDF" with "pdf" gives
     * false, and a path without a dot returns the flag unchanged.
     */
    public static boolean hasExtensionIn(
            String filepath, boolean acceptFileEveryFormat, String... formats) {
        // If the file extension is among the accepted formats
        if (filepath.contains(".")) {
            // String.split drops trailing empty parts, so "report." splits to just "report" and
            // that whole name is taken as the extension.
            final String[] splits = filepath.split("\\.");
            final String extension = splits[splits.length - 1];
            for (String format : formats) {
                acceptFileEveryFormat |= format.equals(extension);
            }
        }
        return acceptFileEveryFormat;
    }

    /**
     * Judges the content type rather than the name: the resolver's MIME type for the uri is mapped
     * back to an extension by MimeTypeMap. When the map yields no extension, no format matches and
     * the result is false.
     */
    public static boolean hasMimeExtensionIn(Context context, Uri uri, String... formats) {
        final ContentResolver cr = context.getContentResolver();
        final MimeTypeMap mime = MimeTypeMap.getSingleton();
        final String extension = mime.getExtensionFromMimeType(cr.getType(uri));
        for (String format : formats) {
            if (format.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties four fixed directories, two under the internal files directory and two under the
     * external storage root. deleteRecursively removes only their contents, so the directories
     * stay in place, empty. An exception stops the remaining directories and is only logged.
     */
    public static void deleteTempDirs(Context context) {
        try {
            File[] dirs = new File[] {
                    new File(context.getFilesDir().getAbsoluteFile(), "tmpAttachments"),
                    new File(context.getFilesDir().getAbsoluteFile(), "tmpClaim"),
                    new File(Environment.getExternalStorageDirectory().getAbsoluteFile(),
                            "tmpAttachments"),
                    new File(Environment.getExternalStorageDirectory().getAbsoluteFile(),
                            "tmpClaim")
            };
            for (File dir : dirs) {
                if (dir.exists() && !deleteRecursively(dir)) {
                        Log.e("acme.fileutils", dir.getName() + " directory not deleted !");
                }
            }
        } catch (Exception e) {
            Log.e("acme.fileutils", e.getLocalizedMessage(), e);
        }
    }

    /**
     * Copies the whole source in one channel transfer from position 0, creating or truncating dst.
     * A failure is only logged, so the caller cannot tell whether dst is complete.
     */
    public static void copyFile(File src, File dst) {
        try (FileChannel inChannel = new FileInputStream(src).getChannel();
             FileChannel outChannel = new FileOutputStream(dst).getChannel()
        ) {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (Exception e) {
            Log.e("acme.fileutils", e.getLocalizedMessage(), e);
        }
    }

    /**
     * Copies in 1 KB chunks, creating or truncating dest, until read returns 0 or -1. The input
     * stream is closed here on the normal path, so callers hand it over and must not read it
     * afterwards.
     */
    public static void writeStreamToFile(InputStream input, File dest) {
        try (OutputStream output = new FileOutputStream(dest)) {
            final byte[] buffer = new byte[1024];
            int num;
            while ((num = input.read(buffer)) > 0) {
                output.write(buffer, 0, num);
            }
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            Log.e("acme.fileutils", e.getLocalizedMessage(), e);
        }
    }

    /**
     * Reads to the end in 8 KB chunks without closing the stream; encodeAttachment takes such a
     * stream with its buffer and closes it. A null stream gives an empty buffer, and an
     * IOException mid-way returns the bytes read before it.
     */
    public static ByteArrayOutputStream readStreamBytes(InputStream inputStream) {
        final byte[] buffer = new byte[8192];
        final ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        try {
            int bytesRead = inputStream == null ? -1 : inputStream.read (buffer);

            while (bytesRead != -1) {
                outStream.write (buffer, 0, bytesRead);
                bytesRead = inputStream.read (buffer);
            }
        } catch (IOException e) {
            Log.e("acme.fileutils", e.getLocalizedMessage(), e);
        }
        return outStream;
    }

    /**
     * Save in directory a base64 encoded file object
     *
     * @param directory  Directory
     * @param base64Str  Base64 encoded string to save
     * @param filename   Filename
     * @return File       The saved file
     */
    public static File saveBase64File(File directory, String base64Str, String filename) {
        final File fileToOpen = new File(directory, filename);
        // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException here, before
        // any file is opened, and this method does not catch it.
        final byte[] base64Bytes = Base64.decode(base64Str, 0);
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(fileToOpen, false);
            outputStream.write(base64Bytes);
            outputStream.flush();
        } catch (IOException e) {
            Log.e("acme.fileutils", e.getLocalizedMessage(), e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("acme.fileutils", e.getLocalizedMessage(), e);
                }
            }
        }

        // The File is returned even when writing failed, so it may be missing or hold only part of
        // the data.
        return fileToOpen;
    }

    /**
     * The authority is the activity's prefix plus ".provider" and must match a FileProvider the
     * app declares, with paths covering the files directory; otherwise getUriForFile throws
     * IllegalArgumentException. The grant flags let the viewer read and write the content uri, and
     * NO_HISTORY keeps it out of the back stack.
     */
    public static Intent pdfIntentFromFile(BaseActivity2 activity, String base64Str,
                                           String filename) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final File savedFile =
                saveBase64File(activity.getFilesDir().getAbsoluteFile(), base64Str, filename);

        // Provide read and write access
        intent.setDataAndType(FileProvider.getUriForFile(activity,
                activity.getAuthorityPrefix()  + ".provider", savedFile), DocumentType.PDF.getMimeType())
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        return intent;
    }

    /**
     * Same flow as pdfIntentFromFile: uriB64 is decoded as the file's contents, not as a uri, and
     * the content uri is logged at debug level.
     */
    public static Intent pdfIntentFromUri(BaseActivity2 activity, String uriB64, String filename) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final File fileToOpen = saveBase64File(activity.getFilesDir(), uriB64, filename);
        final Uri uri = FileProvider.getUriForFile(activity,
                activity.getAuthorityPrefix()  + ".provider", fileToOpen);
        Log.d("acme.fileutils", uri.toString());
        // Provide read and write access to content provider
        intent.setDataAndType(uri, DocumentType.PDF.getMimeType())
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    // Deletes all files and subfolders
    public static boolean deleteRecursively(File file) {
        // Each subdirectory is emptied before its own delete, because File.delete fails on a
        // directory that still holds entries. The argument itself is never deleted: for a plain
        // file listFiles returns null and the result is true with nothing removed. One failure
        // makes the result false, but the remaining children are still tried.
        File[] subFiles = file.listFiles();
        boolean result = true;
        if (subFiles != null) {
            for (File child : subFiles) {
                if (child.isDirectory()) {
                    result &= deleteRecursively(child);
                }
                if (!child.delete()) {
                    result = false;
                    Log.w(FileUtils.class.getSimpleName(), "Failed to delete " + child);
                }
            }
        }
        return result;
    }

    // Delete specific file located at url
    public static boolean deleteFile(String url) {
        // False when nothing exists at the path or the deletion fails.
        return new File(url).delete();
    }

    /**
     * Encodes the buffer as one Base64 line with NO_WRAP and always closes inputStream. The limit
     * of 10 * 1024 * 1024 = 10,485,760 bytes applies only when imageUri is null; then a toast is
     * shown and "" is returned. A 12 MB buffer with a non-null imageUri is still encoded.
     */
    public static String encodeAttachment(
            Context context, Uri imageUri, InputStream inputStream, ByteArrayOutputStream ous) {
        final String encodedAttachment;
        if (ous.size() > 10 * 1024 * 1024 && imageUri == null) {
            encodedAttachment = "";
            Toast.makeText(context, "Votre fichier ne doit pas dépasser 8mb", Toast.LENGTH_SHORT)
                    .show();
        } else {
            encodedAttachment = Base64.encodeToString(ous.toByteArray(), Base64.NO_WRAP);
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            Log.e(context.getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }
        return encodedAttachment;
    }

    /**
     * Uses the last path segment when it contains a dot, such as report.pdf; otherwise reads
     * DISPLAY_NAME from the first row the resolver returns. A null uri or cursor, a missing
     * column, an empty result or a null name all give "".
     */
    public static String getDisplayName(Uri uri, Context context) {
        String displayName = "";
        if (uri != null) {
            // Attempt #1 - Both path segment and contains
            if (uri.getLastPathSegment() != null && uri.getLastPathSegment().contains(".")) {
                displayName = uri.getLastPathSegment();
            }
            // Attempt #2 - Query the content resolver for the display name
            else {
                final Cursor returnCursor =
                        context.getContentResolver().query(uri, null, null, null, null);
                if (returnCursor != null) {
                    final int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex >= 0 && returnCursor.moveToFirst()) {
                        displayName = returnCursor.getString(nameIndex);
                    }
                    returnCursor.close();
                }
            }
        }
        return displayName != null ? displayName : "";
    }

    public static File getFile(Context context, String filename) {
        return getFileWithExtension(context, filename, "");
    }

    public static File getJpgFile(Context context, String filename) {
        return getFileWithExtension(context, filename, "jpg");
    }

    /**
     * Creates the files directory when missing and returns null after a toast if that fails, so
     * callers must handle null. The extension comes without its dot and is appended only when not
     * blank: "scan" with "jpg" becomes scan.jpg, with "" it stays scan.
     */
    public static File getFileWithExtension(Context context, String filename, String extension) {
        File result;
        final File mainDir = context.getFilesDir();
        if (mainDir != null && !mainDir.exists() && !mainDir.mkdir()) {
            Toast.makeText(context, "Le système ne peut pas créer de fichier.", Toast.LENGTH_LONG)
                    .show();
            result = null;
        } else {
            if (StringUtils.isNotBlank(extension)) {
                filename += "." + extension;
            }
            result = new File(mainDir, filename);
        }
        return result;
    }

    /**
     * Uses a "tmp" subfolder of the files directory, created with a single mkdir, and always
     * appends ".jpg"; deleteTempDirs does not cover this folder.
     */
    public static File getTmpFile(Context context, String filename) {
        File result;
        final File mainDir = new File(context.getFilesDir(), "tmp");
        if (!mainDir.exists() && !mainDir.mkdir()) {
            Toast.makeText(context, "Le système ne peut pas créer de fichier.", Toast.LENGTH_LONG)
                    .show();
            result = null;
        } else {
            filename += ".jpg";
            result = new File(mainDir, filename);
        }
        return result;
    }

    public static File getCardPdfFile(Context context, boolean isNamedAfterHolder) {
        // Picks the name exactly as getCardPdfName does, so the two must stay in step for the name
        // and the file to match.
        final String filename = isNamedAfterHolder
                ? context.getString(ResourceIds.thirdPartyCardFileName) : "carte_de_tiers_payant";
        return getFileWithExtension(context, filename, "pdf");
    }

    public static String getCardPdfName(Context context, boolean isNamedAfterHolder) {
        final String filename = isNamedAfterHolder
                ? context.getString(ResourceIds.thirdPartyCardFileName) : "carte_de_tiers_payant";
        return filename + '.' + "pdf";
    }

    public static String getCardPdfPath(Context context, boolean isNamedAfterHolder) {
        final File file = getCardPdfFile(context, isNamedAfterHolder);
        return file != null ? file.getAbsolutePath() : null;
    }

    public static boolean cardPdfExists(Context context, boolean isNamedAfterHolder) {
        final String path = getCardPdfPath(context, isNamedAfterHolder);
        // A null path fails isNotBlank, so the result is false without touching the disk.
        return StringUtils.isNotBlank(path) && new File(path).exists();
    }
}
