/*
 * Watches the shared stream of network error states for one MainActivity2 and reacts on the main
 * thread to session-level HTTP failures. The subscription is made in the constructor and disposed
 * when the activity's lifecycle reaches ON_DESTROY, so it lasts no longer than the activity.
 * endSession only forwards to the app state manager.
 */
package com.selvivan.henner.core.appstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.push.UserInfoSink
import app.resources.StateAndMessagesDisplayer as MessageDisplayer
import app.error.ApiErrorCode
import app.error.HttpStatusError
import app.error.ResponseStateMapper
import app.core.attachBreadcrumb
import io.reactivex.android.schedulers.AndroidSchedulers

class SessionStateController(
    private val appStateManager: AppStateManager,
    networkResultHandler: ResponseStateMapper,
    private val errorDisplayer: MessageDisplayer,
    private val userActivityTrackingController: UserInfoSink,
    private val activity: MainActivity2,
) {

    init {
        val observer = networkResultHandler.stateStream
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb().subscribe(this::handleNetworkResult, this::logError)

        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unsubscribeErrorObserver() {
                observer.dispose()
            }
        })
    }

    private fun handleNetworkResult(event: ErrorState<*>) {
        // Only HttpStatusError values are acted on, and every other error type is ignored.
        when (val errorState = event.error) {
            is HttpStatusError -> {
                val c = errorState.statusCode
                // An expired token, an expired session or a blocked account each show the message
                // and pass the code back to the activity so it can reset its pending state. Access
                // denied only shows an alert, and other codes do nothing.
                if (c == ApiErrorCode.CODE_STATUS_EXPIRED_TOKEN.code ||
                    c == ApiErrorCode.CODE_STATUS_EXPIRED_SESSION.code ||
                    c == ApiErrorCode.CODE_STATUS_BLOCKED.code
                ) {
                    errorDisplayer.showErrorMessage(errorState.userMessage)
                    activity.resetPendingState(
                        c,
                        errorState.userMessage
                    )
                } else if (c == ApiErrorCode.CODE_STATUS_ACCESS_DENIED.code) {
                    errorDisplayer.showAlert(errorState.userMessage)
                }
            }
            else -> Unit
        }
    }

    private fun logError(e: kotlin.Throwable) {
        app.core.logError(e)
    }

    fun endSession() {
        appStateManager.endSession()
    }
}
