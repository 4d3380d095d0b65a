/*
 * Drives the detail screen for one obradex. Each action starts an Rx call on ObradexManager2 with
 * the fixed obradexId, runs it on the io scheduler, delivers the result on the main thread and
 * registers the subscription for automatic disposal. Every result arrives as a UiState: its
 * handler first forwards the loading flag to the view under a label naming the action, then
 * dispatches on success or error. Loading maps ObradexDetails into an ObradexSummary, fetching the
 * document hands its Base64 content to the view, initialization navigates to order details and
 * deletion shows a toast and goes back.
 */
package obradex.detail

import app.resources.FlowNavigation
import app.common.CurrencyFormatter
import app.obradex.ObradexManager2
import app.refund.obradex.ObradexDetails
import app.core.attachBreadcrumb
import app.core.logError
import app.tracking.RefundsTracker
import app.obradex.summary.ObradexSummary
import obradex.beneficiary.BeneficiaryItem
import obradex.request.ObradexRequest2
import app.ui.util.DateFormatter
import app.ui.util.formatShortName
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

/**
 * Presents the single obradex fixed by obradexId. showCountry is pushed to the view again on
 * every resume.
 */
class ObradexPresenterImpl(
        view: ObradexView,
        navigator: FlowNavigation,
        private val obradexManager: ObradexManager2,
        private val reimbursementTagManager: RefundsTracker,
        private val dateFormatter: DateFormatter,
        private val obradexId: Int,
        private val showCountry: Boolean
) : MvpPresenter<FlowNavigation, ObradexView>(view, navigator), ObradexPresenter {

    /**
     * Runs on every resume, so tracking, the country flag and a fresh load all repeat each time
     * the screen comes back.
     */
    override fun resume() {
        super.resume()
        reimbursementTagManager.trackObradexDetailScreen()
        // Sent before the load starts, so the controller already holds the flag when showObradex
        // triggers the model build.
        view.showCountry(showCountry)
        obradexManager.loadObradexWithDetails(obradexId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb()
                .subscribe { onObradexLoaded(it) }
                .addToAutoDisposeList()
    }

    override fun initializeObradex() {
        // true tags the form action as initialize; deleteObradex tracks false.
        reimbursementTagManager.trackObradexFormAction(true)
        // Errors emitted through onError go to logError, while failures reported as ErrorState
        // reach onObradexInitialized.
        obradexManager.initializeObradex(obradexId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb()
                .subscribe({ onObradexInitialized(it) }, { logError(it) })
                .addToAutoDisposeList()
    }

    override fun getObradexFile() {
        // The document content is not kept here; it is passed straight to the view's
        // showObradexFile.
        obradexManager.fetchRecapitulativeDocument(obradexId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb()
                .subscribe { onObradexFileLoaded(it) }
                .addToAutoDisposeList()
    }

    override fun deleteObradex() {
        reimbursementTagManager.trackObradexFormAction(false)
        obradexManager.deleteObradex(obradexId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb()
                .subscribe { onObradexDeleted(it) }
                .addToAutoDisposeList()
    }

    /**
     * The cast assumes a SuccessState from loadObradexWithDetails carries ObradexDetails; any
     * other type would throw ClassCastException.
     */
    private fun onObradexLoaded(state: UiState<*>) {
        // The label joins the class name and the action, for example "ObradexPresenterImpl
        // getObradex", so each call reports its own loading state.
        view.updateTabState("${javaClass.simpleName} getObradex", state.isLoading)

        // Any state that is neither success nor error only updates the loading flag above.
        when (state) {
            is SuccessState -> view.showObradex(toRefundDemand(state.data as ObradexDetails))
            is ErrorState -> view.showErrorMessage(state.error.userMessage)
            else -> {}
        }
    }

    private fun onObradexFileLoaded(state: UiState<*>) {
        view.updateTabState("${javaClass.simpleName} getObradexFile", state.isLoading)

        // fluxBase64 is passed on unchanged; decoding and sharing happen in the view.
        when (state) {
            is SuccessState -> view.showObradexFile((state.data as ReimbursementRecapitulativeDocument).fluxBase64)
            is ErrorState -> view.showErrorMessage(state.error.userMessage)
            else -> {}
        }
    }

    private fun onObradexInitialized(state: UiState<*>) {
        view.updateTabState("${javaClass.simpleName} initializeObradex", state.isLoading)

        when (state) {
            is SuccessState -> navigator.showOrderDetails()
            is ErrorState -> {
                // Failure is tracked as a bank details update and shown as an alert, not through
                // the showErrorMessage used by the other actions.
                reimbursementTagManager.trackBankDetailsUpdate()
                view.showAlert(state.error.userMessage)
            }
            else -> {}
        }
    }

    private fun onObradexDeleted(state: UiState<*>) {
        view.updateTabState("${javaClass.simpleName} deleteObradex", state.isLoading)

        when (state) {
            is SuccessState -> {
                // The message comes from the success state itself. Leaving right after is needed
                // because the deleted obradex can no longer be shown.
                view.showToast(state.message)
                navigator.goBack()
            }
            is ErrorState -> view.showErrorMessage(state.error.userMessage)
            else -> {}
        }
    }

    /**
     * Maps the nested refund demand into the display summary: every facture becomes an
     * ObradexRequest2 with its own beneficiaries, formatted amount, comment and country.
     */
    private fun toRefundDemand(details: ObradexDetails): ObradexSummary =
            with(details) {
                ObradexSummary(
                        name = refundDemand.nomDemande,
                        reference = refundDemand.identifiant.toString(),
                        date = refundDemand.dateCreation.formatDate(),
                        status = refundDemand.libelleStatut,
                        canEditObradex = refundDemand.isEstEditable,
                        canDeleteObradex = refundDemand.isEstSupprimable,
                        invoices = refundDemand.factures.map { facture ->
                            ObradexRequest2(
                                    beneficiaries = facture.beneficiaires.map { beneficiary ->
                                        BeneficiaryItem(
                                                name = formatShortName(beneficiary.firstName, beneficiary.lastName),
                                                id = beneficiary.identifier
                                        )
                                    },
                                    amount = formatAmount(facture.montant, facture.codeDevise),
                                    comment = facture.commentaire.orEmpty(),
                                    country = facture.libellePays,
                                    id = facture.numero.toString()
                            )
                        }
                )
            }

    /**
     * Passes each invoice's own currency code, so amounts in different currencies are formatted
     * separately.
     */
    private fun formatAmount(amount: Float, currencyCode: String): String {
        return CurrencyFormatter.formatCurrency(amount, currencyCode)
    }

    /**
     * Declared inside the presenter so it can reach the injected dateFormatter; it is public,
     * though in this code only toRefundDemand calls it.
     */
    fun LocalDate.formatDate(): String = dateFormatter.format(this)

}
