/*
 * Starts the hospital-help flow by fetching the form and choosing the next navigation step from
 * the result. startHelp resets the selected date and attachments, then subscribes to fetchForm on
 * the io scheduler and receives results on the main thread. A success stores the Document in the
 * manager and calls navigator.stop(); an error shows a dialog whose confirm button calls
 * navigator.start(). The caller owns the returned Disposable.
 */
package com.selvivan.henner.inter.hospitalhelp

import android.content.DialogInterface
import app.resources.StateAndMessagesView
import app.core.attachBreadcrumb
import app.core.logError
import app.attachment.AttachmentCache
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.contract.Document
import com.selvivan.henner.inter.Lifecycle
import com.henner.R
import io.reactivex.disposables.Disposable

class HospitalHelpSendController(
    private val hospitalHelpManager: HospitalHelpManager,
    private val attachmentManager: AttachmentCache,
    private val navigator: Lifecycle
) {

    private fun subscribeToHelp(view: StateAndMessagesView<*>): Disposable {
        val meta = hospitalHelpManager
            .fetchForm()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        return meta.attachBreadcrumb().subscribe(
            { result ->
                view.updateTabState(HospitalHelpSendController::class.java.simpleName, result.isLoading)

                when {
                    result is SuccessState<*> -> {
                        // The cast throws ClassCastException if the success data is not a
                        // Document.
                        hospitalHelpManager.selectedDocument = result.data as Document
                        navigator.stop()
                    }
                    result is ErrorState -> {
                        view.showConfirmDialog(
                            R.string.messaging_hospital_help_unavailable_message,
                            R.string.messaging_hospital_help_unavailable_button,
                            DialogInterface.OnClickListener { _, _ -> navigator.start() },
                            R.string.cancel
                        )
                    }
                }
            },
            { logError(it) }
        )
    }

    fun clearState() {
        hospitalHelpManager.clearSelectedDate()
        attachmentManager.clearAll()
    }

    fun startHelp(view: StateAndMessagesView<*>): Disposable {
        // Clearing first keeps a date or attachments from an earlier run out of the new one.
        clearState()
        return subscribeToHelp(view)
    }
}
