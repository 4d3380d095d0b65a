/*
 * These helpers parse deep links: the URI authority picks a DeeplinkDestination, the first path
 * segment picks a DeeplinkSection, and failures are reported by a toast plus an error log.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import app.resources.ResourceIds

fun showInvalidLinkError(context: Context) {
    val errorMessage = context.getString(ResourceIds.invalidDeeplinkMessage)
    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    Log.e("sampleapp.deeplink", errorMessage)
}

/**
 * Removes one leading slash, splits on "/", then drops only the trailing empty segments. For
 * example, "/a//b/" gives ["a","","b"], and "/" gives an empty array.
 */
fun getNonEmptyPathSegments(uri: Uri): Array<String> {
    val segments = uri.path!!.replaceFirst(Regex("^/"), "").split(Regex("/"))
    // Drop trailing empty segments
    var i = segments.size - 1
    while (i >= 0) {
        if (!segments[i].isEmpty()) break
        i--
    }
    if (i < 0) return emptyArray()
    return segments.take(i + 1).toTypedArray()
}

fun matchDestination(uri: Uri, context: Context): DeeplinkDestination? {
    for (value in DeeplinkDestination.values()) {
        // The first constant whose resource string equals the authority is returned, otherwise
        // null.
        if (uri.authority == context.getString(value.pathResourceId)) {
            return value
        }
    }
    return null
}

fun matchSection(uri: Uri, context: Context): DeeplinkSection? {
    // Only the first remaining segment is compared, and the first section whose label matches is
    // returned.
    val firstSegment = getNonEmptyPathSegments(uri)[0]
    for (value in DeeplinkSection.values()) {
        if (firstSegment == context.getString(value.labelRes)) {
            return value
        }
    }
    return null
}
