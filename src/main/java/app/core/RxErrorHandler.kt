package app.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import f.a.g_2
import f.a.h_2

private val TAG = "selvivan-demo.error"

val crashHandler: (Throwable) -> Unit = { logError(it) }

/**
 * Use-once in an operator pipeline to help pinpoint the error origin in the case
 *   that the error is thrown back by RxJava
 */
fun <T> g_2<T>.attachBreadcrumb(): g_2<T> {
    // The breadcrumb is created at assembly time, so its stack trace points to this call site.
    val breadcrumb = Breadcrumb()
    return I { error ->
        throwWithBreadcrumb<T>(breadcrumb, error)
    }
}

/**
 * Always throws; the return type only fits the caller's signature.
 */
private fun <T> throwWithBreadcrumb(breadcrumb: Breadcrumb, error: Throwable): h_2<T> {
    throw f.a.q.a(error, breadcrumb)
}

/**
 * Logs class and message locally and sends the full throwable to Crashlytics.
 */
fun logError(e: Throwable) {
    Log.e(TAG, "Unhandled Error in Rx pipeline: ${e::class.java.simpleName}: ${e.message}")
    FirebaseCrashlytics.getInstance().recordException(e)
}
