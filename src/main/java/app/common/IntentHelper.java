/*
 * Builds ready-to-start intents for viewing a URL, dialing, picking files and opening a saved
 * file. fileShareIntent writes content into a folder under the app's internal files directory and
 * exposes it through a FileProvider URI with read and write grants, while the other builders only
 * wrap their arguments.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public final class IntentHelper {

  private static final String logTag = "d.e.a.a.i0.q";

  public static Intent viewIntent(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    return intent;
  }

  /**
   * The text is parsed as a URI unchanged, so callers supply the tel: scheme themselves.
   */
  public static Intent dialIntent(String phoneNumber) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse(phoneNumber));
    return intent;
  }

  /**
   * Returns null when the folder cannot be created. If an exception is thrown it is logged and the
   * intent built so far is returned: null if the failure came before the intent was created,
   * otherwise an intent that may lack its data.
   */
  public static Intent fileShareIntent(Context context, String nomArquivo, String diretorio,
      String url) {
    Intent intent = null;
    try {
      File dir =
          new File(context.getFilesDir().getAbsoluteFile(),
              diretorio);
      if (!dir.exists()) {
        if (!dir.mkdirs()) {
          return null;
        }
      }

      File file = FileUtils.saveBase64File(dir, nomArquivo, url);
      intent = new Intent(Intent.ACTION_VIEW);

      // The authority is the package name plus ".provider" and must match a FileProvider declared
      // for the app, otherwise getUriForFile throws.
      Uri internalFile =
          FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
              file);
      String extensaoArquivo = MimeTypeMap.getFileExtensionFromUrl(file.getName());
      String tipo = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensaoArquivo);
      if (tipo == null) {
        tipo = "*/*";
      }
      intent.setDataAndType(internalFile, tipo);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    } catch (Exception e) {
      Log.e(logTag, e.getLocalizedMessage(), e);
    }
    return intent;
  }

  public static Intent pickFileIntent(String... extra) {
    Intent intent = new Intent();
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("*/*");
    intent.putExtra(Intent.EXTRA_MIME_TYPES, extra);
    intent.setAction(Intent.ACTION_GET_CONTENT);
    return intent;
  }
}
