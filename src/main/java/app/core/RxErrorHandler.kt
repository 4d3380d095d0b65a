package app.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observable
import io.reactivex.ObservableSource

private val TAG = "selvivan-demo.error"

val crashHandler: (Throwable) -> Unit = { logError(it) }

/**
 * Use-once in an operator pipeline to help pinpoint the error origin in the case
 *   that the error is thrown back by RxJava
 */
fun <T> Observable<T>.attachBreadcrumb(): Observable<T> {
    // The breadcrumb is created at assembly time, so its stack trace points to this call site.
    val breadcrumb = Breadcrumb()
    return onErrorResumeNext { error: Throwable ->
        throwWithBreadcrumb<T>(breadcrumb, error)
    }
}

/**
 * Always throws; the return type only fits the caller's signature.
 */
private fun <T> throwWithBreadcrumb(breadcrumb: Breadcrumb, error: Throwable): ObservableSource<T> {
    throw io.reactivex.exceptions.CompositeException(error, breadcrumb)
}

/**
 * Logs class and message locally and sends the full throwable to Crashlytics.
 */
fun logError(e: Throwable) {
    Log.e(TAG, "Unhandled Error in Rx pipeline: ${e::class.java.simpleName}: ${e.message}")
    FirebaseCrashlytics.getInstance().recordException(e)
}
