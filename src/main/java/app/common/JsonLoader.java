/*
 * Parses bundled JSON resources, read through the given class's class loader, into objects or
 * lists with LoganSquare, returning null for null arguments or any failure.
 */
package app.common;

import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.InputStream;
import java.util.List;

public final class JsonLoader {

  private static <T> InputStream openResource(Class<T> clazz, String resourcePath) {
    return clazz.getClassLoader().getResourceAsStream(resourcePath);
  }

  public static <T> T loadFromJson(Class<T> clazz, String resourcePath) {
    if (clazz == null || resourcePath == null) {
      return null;
    }
    try {
      return LoganSquare.parse(openResource(clazz, resourcePath), clazz);
    } catch (Exception e) {
      Log.e("loadFromJson", e.getMessage());
    }
    return null;
  }

  /**
   * Unlike loadFromJson, a failure here returns null without logging anything.
   */
  public static <T> List<T> loadListFromJson(Class<T> clazz, String resourcePath) {
    if (clazz == null || resourcePath == null) {
      return null;
    }
    try {
      return LoganSquare.parseList(openResource(clazz, resourcePath), clazz);
    } catch (Exception e) {
    }
    return null;
  }
}
