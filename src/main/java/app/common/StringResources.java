/*
 * Looks up string resources by name at run time and returns their text, logging and returning an
 * empty string when the name is unknown.
 */
package app.common;

import android.content.Context;
import android.util.Log;

public final class StringResources {

  private static final String logTag = "v";

  /** Error shown on an empty city field (CityValidator). */
  public static final int cityRequiredError = com.henner.R.string.requiredFieldError;

  public static String getStringResource(Context context, String resourceName) {
    return getStringResourceWithTag(context, resourceName, logTag);
  }

  public static String getStringResourceWithTag(Context context, String resourceName, String logTag) {
    int id = context.getResources()
        .getIdentifier(resourceName, "string", context.getPackageName());
    // getIdentifier returns 0 for an unknown name, which becomes an empty string instead of a
    // resource lookup that would throw.
    if (id == 0) {
      Log.e(logTag, "String resource not found: " + resourceName);
      return "";
    }
    return context.getString(id);
  }
}
