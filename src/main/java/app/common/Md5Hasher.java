/*
 * Turns a string into the lowercase hex form of the MD5 digest of its UTF-8 bytes.
 */
package app.common;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Md5Hasher {

  private Md5Hasher() {
    // Static
  }

  public static String md5Hex(String message) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(message.getBytes(StandardCharsets.UTF_8));
      byte[] b = md.digest();

      StringBuilder hex = new StringBuilder();
      for (byte aB : b) {
        // Masking with 0xFF avoids sign extension and the loop pads to two digits, e.g. byte 0x0A
        // gives "a" then "0a", so the result is 32 characters.
        String x = Integer.toHexString(aB & 0xFF);
        while (x.length() < 2) {
          x = '0' + x;
        }
        hex.append(x);
      }
      return hex.toString();
    } catch (Exception e) {
      Log.e(Md5Hasher.class.getSimpleName(), e.getLocalizedMessage(), e);
    }
    return "";
  }


}
