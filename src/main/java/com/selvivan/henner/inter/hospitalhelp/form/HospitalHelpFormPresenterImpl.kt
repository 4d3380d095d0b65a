/*
 * Drives the hospital-help form: it builds the view model from the manager's selected document,
 * fetches the document content on demand and sends the request with the cached attachments. resume
 * must run before the other calls, because it sets the lateinit view model that onSendClick,
 * buildPecRequest and refreshAttachments read. Both network calls run on the io scheduler and
 * deliver on the main thread. Each stores its Disposable in one field, which pause disposes.
 * Results arrive as UiState: the loading flag drives the tab state, success updates the view, and
 * an error state or a thrown error shows an alert.
 */
package com.selvivan.henner.inter.hospitalhelp.form

import android.content.DialogInterface
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.AttachedDocument
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.contract.Document
import com.selvivan.henner.core.network.request.PECRequest
import com.selvivan.henner.inter.hospitalhelp.HospitalHelpManager
import com.selvivan.henner.inter.ui.messaging.hospitalhelp.form.model.HospitalHelpFormViewModel
import com.henner.R
import app.resources.FlowNavigation
import app.core.attachBreadcrumb
import app.core.logError
import app.attachment.AttachmentCache
import attachment.model.AttachmentViewModel
import app.ui.util.DateFormatter
import app.mapping.formatDate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class HospitalHelpFormPresenterImpl(view: HospitalHelpFormView,
                                    navigator: FlowNavigation,
                                    private val hospitalHelpManager: HospitalHelpManager,
                                    private val attachmentManager: AttachmentCache,
                                    private val sessionData: AppSession,
                                    private val dateFormatter: DateFormatter) :
        MvpPresenter<FlowNavigation, HospitalHelpFormView>(view, navigator),
        HospitalHelpFormPresenter {

    private lateinit var viewModel: HospitalHelpFormViewModel

    /**
     * Starts empty so pause can dispose it before any request; each load or send replaces it with
     * the newest subscription.
     */
    private var subscription: Disposable = Disposables.empty()

    override fun openScreen(index: Int, requestCode: Int) {
        // Forwards the page index and request code from the fragment; the third argument is fixed.
        navigator.displayAttachmentList(index, requestCode, 1)
    }

    override fun onSendClick() {
        // Sending without attachments only shows an alert; no request is built.
        if (viewModel.attachments.isEmpty()) {
            view.showAlertRes(R.string.messaging_hospital_help_form_send_missing_doc)
        } else {
            sendRequest()
        }
    }

    override fun pause() {
        subscription.dispose()
        super.pause()
    }

    override fun resume() {
        super.resume()

        // The manager must already hold a selected document, otherwise the non-null assertion
        // throws.
        val document: Document = hospitalHelpManager.selectedDocument!!
        // Starts with no attachments and fills them from the cache before the view gets the model,
        // so the count label is right on first display.
        viewModel = HospitalHelpFormViewModel(document, emptyList())
        refreshAttachments()
        view.setViewModel(viewModel)
    }

    override fun loadData() {
        subscription = hospitalHelpManager.fetchDocument()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb()
                .subscribe(
                        { onLoadResult(it) },
                        { onLoadError(it) }
                )
    }

    private fun buildPecRequest() = PECRequest().apply {
        civility = sessionData.getCurrentBeneficiary().getCivility()
        lastName = sessionData.getCurrentBeneficiary().getLastName()
        firstName = sessionData.getCurrentBeneficiary().getFirstName()
        // A selected hospitalization date is required; it is formatted with the injected
        // formatter.
        hospitalizationDate = hospitalHelpManager.selectedDate!!.formatDate(dateFormatter)
        message = view.description

        // Attachments are read from the cache under the document identifier, the same key
        // loadAttachments uses for the count.
        attachmentManager.getAttachments(viewModel.document.identifier).forEach {
            this.document = AttachedDocument().apply {
                documentName = it.name
                base64Content = it.content
                mimeType = it.mimeType
            }
        }

    }

    /**
     * Maps each cached attachment to a view model carrying the key, the name without extension and
     * the extension; an empty cache yields an empty list.
     */
    private fun loadAttachments(prefId: Int): List<AttachmentViewModel> {
        val attachments: MutableList<AttachmentViewModel> = mutableListOf()

        attachmentManager.getAttachments(prefId).apply {
            if (isNotEmpty()) {
                forEach {
                    attachments += AttachmentViewModel(
                            prefId.toLong(),
                            it.nameWithoutExt,
                            it.extension
                    )
                }
            }
        }

        return attachments
    }

    private fun onLoadResult(state: UiState<Document>) {
        // Runs for every emitted state, so the tab loader follows the loading flag before the
        // state is handled.
        view.updateTabState(javaClass.simpleName, state.isLoading)

        when (state) {
            is SuccessState -> {
                // Copies the fetched name and content onto the manager's selected document, then
                // hands the view model back and asks the view to open the file.
                hospitalHelpManager.selectedDocument!!.let {
                    it.fileName = state.data.fileName
                }
                hospitalHelpManager.selectedDocument!!.let {
                    it.fluxBase64 = state.data.fluxBase64
                }
                view.setViewModel(viewModel)
                view.openDocument()
            }
            is ErrorState -> {
                view.showAlert(state.error.userMessage)
            }
            else -> {}
        }
    }

    private fun onLoadError(throwable: Throwable) {
        // Failures are logged, loading is reset and the message is shown.
        logError(throwable)
        // A thrown error ends the stream without a final state, so loading is cleared here
        // explicitly.
        view.updateTabState(javaClass.simpleName, false)
        view.showAlert(throwable.localizedMessage.orEmpty())
    }

    private fun sendRequest() {
        subscription = hospitalHelpManager.sendPec(buildPecRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb()
                .subscribe(
                        { onSendResult(it) },
                        { onSendError(it) }
                )
    }

    private fun onSendResult(state: UiState<String?>) {
        view.updateTabState(javaClass.simpleName, state.isLoading)

        when (state) {
            is SuccessState -> {
                // Success shows the returned message in a dialog whose button closes it and leaves
                // the screen.
                view.showDialog(state.message, { dialog, which -> onDialogDismissed(dialog, which) })
            }
            is ErrorState -> {
                view.showAlert(state.error.userMessage)
            }
            else -> {}
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        navigator.goBack()
    }

    private fun onSendError(throwable: Throwable) {
        logError(throwable)
        view.updateTabState(javaClass.simpleName, false)
        view.showAlert(throwable.localizedMessage.orEmpty())
    }

    private fun refreshAttachments() {
        viewModel.attachments = loadAttachments(viewModel.document.identifier)
    }
}
