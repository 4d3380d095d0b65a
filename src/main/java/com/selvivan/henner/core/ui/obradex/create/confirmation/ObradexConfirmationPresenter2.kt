/*
 * Runs the obradex confirmation screen. resume reads the create response that ObradexManager2 must
 * already hold, builds an ObradexConfirmationViewModel from it and passes it to the view together
 * with the threshold flag. The display-file action fetches the recapitulative document for that
 * response's dossier reference off the main thread, then shows the PDF or the error on the main
 * thread. The create action attaches the creator presenter to the view, and the done action
 * returns to home. resume must run before onDisplayFileClicked, because only resume sets response.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import app.resources.FlowNavigation
import app.resources.StateAndMessagesView
import app.obradex.presenter.ObradexPresenter
import app.mapping.InvoiceMapper
import app.mapping.formatStringAmount
import app.obradex.ObradexManager2
import app.core.attachBreadcrumb
import app.tracking.RefundsTracker
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.ObradexThreshold
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import com.selvivan.henner.core.models.obradex.response.CreateObradexResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Drives the obradex confirmation screen. The threshold flag is fixed at construction and passed
 * unchanged to every showConfirmation call.
 */
class ObradexConfirmationPresenter2(
    view: ObradexConfirmationView,
    navigator: FlowNavigation,
    private val obradexManager: ObradexManager2,
    private val reimbursementTagManager: RefundsTracker,
    private val obradexCreator: ObradexPresenter,
    private val invoiceMapper: InvoiceMapper,
    private val exceedThreshold: Boolean
) : MvpPresenter<FlowNavigation, ObradexConfirmationView>(view, navigator), ObradexConfirmationPresenter {

    private val tag = ObradexConfirmationPresenter2::class.java.simpleName
    /**
     * Set only in resume. If onDisplayFileClicked runs before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var response: CreateObradexResponse

    private fun onObradexFileResult(result: UiState<*>) {
        // Each emission updates the tab's loading state, including the final success or error
        // state.
        view.updateTabState(tag, result.isLoading)
        if (result is SuccessState<*>) {
            // The unchecked cast throws ClassCastException if a success carries any other data
            // type.
            val file = result.data as ReimbursementRecapitulativeDocument
            view.showPdf(file.fluxBase64)
        } else if (result is ErrorState<*>) {
            view.showErrorMessage(result.error.userMessage)
        }
    }

    private fun formatThreshold(obradexEndorsement: ObradexThreshold): String =
        with(obradexEndorsement) {
            // The amount is formatted to two decimals with the default locale, so 12.5 becomes
            // "12.50", with a comma separator in some locales. The text is then formatted with the
            // threshold's currency code.
            String.format("%.2f", amount).formatStringAmount(currencyCode)
        }

    override fun onDisplayFileClicked() {
        reimbursementTagManager.trackSendMissingDocument()
        // Work runs on the io scheduler and results are observed on the main thread, so the view
        // is only touched from the main thread.
        val obradexFileDisposable = obradexManager.fetchRecapitulativeDocument(response.referenceDossier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .attachBreadcrumb()
            .subscribe { uiState ->
                onObradexFileResult(uiState)
            }

        // The subscription is released through the presenter's auto-dispose list.
        addToAutoDisposeList(obradexFileDisposable)
    }

    override fun onCreateClicked() {
        reimbursementTagManager.trackObradexConfirmation(true)
        // The view must also implement StateAndMessagesView, or this cast throws.
        addToAutoDisposeList(obradexCreator.attach(view as StateAndMessagesView<*>))
    }

    override fun resume() {
        super.resume()
        reimbursementTagManager.trackObradexMailOnlyScreen()
        // Throws IllegalStateException with this message when the manager holds no response.
        response = checkNotNull(
            obradexManager.createObradexResponse
        ) { "ObradexConfirmation screen displayed with null CreateObradexResponse in ObradexManager" }
        // A null invoice list gives a count of 0, and a null threshold gives the limit text "0".
        val count = response.facturesOriginales?.size ?: 0
        val limits = response.seuil?.let { formatThreshold(it) } ?: "0"
        val reference = response.referenceDossier.toString()
        val invoiceMapped = response.facturesOriginales.map(invoiceMapper::toRefundInvoice)
        // The managementUnitId value is passed as the view model's managementUnitAddress.
        val address = obradexManager.managementUnitId
        val viewModel = ObradexConfirmationViewModel(count, limits, reference, address, invoiceMapped)
        view.showConfirmation(viewModel, exceedThreshold)
    }

    override fun onDoneClicked() {
        reimbursementTagManager.trackObradexConfirmation(false)
        navigator.resetToHome()
    }
}
