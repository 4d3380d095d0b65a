/*
 * Presents one pending obradex demand, identified by the injected id, to its view. resume loads
 * the details, maps them through toViewModel, which also stores the result, and shows it.
 * onCompleted then re-shows that stored model with invoices visible, so it may only run after a
 * successful load. Initialise, download and delete each record a tracking event, run the manager's
 * stream on the IO scheduler and handle it on the main thread. Each forwards every state's loading
 * flag to the view and registers its subscription with the base presenter.
 */
package app.obradex.pending

import app.core.attachBreadcrumb
import app.core.logError
import app.obradex.ObradexManager2
import obradex.beneficiary.BeneficiaryItem
import app.obradex.model3.PendingObradexViewModel
import obradex.request.ObradexRequest2 as ObradexRequest
import app.mapping.formatFloatAmount
import app.mapping.formatStringAmount
import app.refund.obradex.ObradexDetails
import app.resources.FlowNavigation
import app.tracking.RefundsTracker
import app.ui.util.DateFormatter
import app.ui.util.formatShortName
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import org.joda.time.LocalDate

/**
 * Implementation of [PendingObradexPresenter].
 *
 * @param view The [PendingObradexView].
 * @param navigator The [FlowNavigation].
 * @param obradexManager The [ObradexManager2].
 * @param reimbursementTagManager The [RefundsTracker].
 * @param dateFormatter The [DateFormatter].
 */
class PendingObradexPresenterImpl(
    view: PendingObradexView,
    navigator: FlowNavigation,
    private val obradexManager: ObradexManager2,
    private val reimbursementTagManager: RefundsTracker,
    private val dateFormatter: DateFormatter,
    private val obradexId: Int,
    private val countryVisible: Boolean
) : MvpPresenter<FlowNavigation, PendingObradexView>(view, navigator), PendingObradexPresenter {

    private val tag = PendingObradexPresenterImpl::class.java.simpleName

    /**
     * Assigned only inside toViewModel, so calling onCompleted before the first successful load
     * would throw.
     */
    private lateinit var pendingObradexViewModel: PendingObradexViewModel

    override fun onCompleted() {
        // copy keeps every other field, so only invoice visibility changes before the model is
        // shown again.
        pendingObradexViewModel = pendingObradexViewModel.copy(showInvoices = true)
        view.showPendingObradex(pendingObradexViewModel)
    }

    override fun initializeObradex() {
        // true marks initialisation; deleteObradex tracks the same action with false.
        reimbursementTagManager.trackObradexFormAction(true)
        val initializeObradexDisposable = obradexManager.initializeObradex(obradexId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .attachBreadcrumb()
            .subscribe({
                // Passes the loading flag for every state, including states neither branch below
                // handles, so the tab's progress indicator follows the request.
                view.updateTabState(tag, it.isLoading)
                if (it is SuccessState) {
                    // On success the flow moves on to order details instead of refreshing this
                    // screen.
                    navigator.showOrderDetails()
                } else if (it is ErrorState) {
                    reimbursementTagManager.trackBankDetailsUpdate()
                    view.showAlert(it.error.userMessage)
                }
            }, { logError(it) })
        // Kept in the base presenter's auto-dispose list, like the other three requests.
        addToAutoDisposeList(initializeObradexDisposable)
    }

    override fun downloadObradexFile() {
        reimbursementTagManager.trackSendMissingDocument()
        val obradexFileDisposable = obradexManager.fetchRecapitulativeDocument(obradexId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .attachBreadcrumb()
            .subscribe {
                view.updateTabState(tag, it.isLoading)
                if (it is SuccessState) {
                    // The document is handed on still base64-encoded, and the view is left to
                    // decode or share it.
                    view.openPdf(it.data.fluxBase64)
                } else if (it is ErrorState) {
                    view.showErrorMessage(it.error.userMessage)
                }
            }
        addToAutoDisposeList(obradexFileDisposable)
    }

    override fun deleteObradex() {
        reimbursementTagManager.trackObradexFormAction(false)
        val deleteObradexDisposable = obradexManager.deleteObradex(obradexId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .attachBreadcrumb()
            .subscribe {
                view.updateTabState(tag, it.isLoading)
                // The else branch covers loading and any other state, which only the tab-state
                // update above reacts to.
                when (it) {
                    is SuccessState -> {
                        view.showToast(it.message)
                        // Leaves the screen once the demand is deleted, after showing the success
                        // state's message as a toast.
                        navigator.goBack()
                    }
                    is ErrorState -> view.showErrorMessage(it.error.userMessage)
                    else -> {}
                }
            }
        addToAutoDisposeList(deleteObradexDisposable)
    }

    /**
     * Scoped to this presenter so toViewModel can format dates with the injected formatter.
     */
    fun LocalDate.formatDate(): String {
        return dateFormatter.format(this)
    }

    override fun resume() {
        super.resume()

        // Runs on every resume, so each return to the screen tracks the view again and reloads the
        // details below.
        reimbursementTagManager.trackMissingDocumentScreen()

        // Country visibility is fixed when the presenter is built and is pushed before the data
        // arrives.
        view.showCountry(countryVisible)

        val obradexDisposable = obradexManager.loadObradexWithDetails(obradexId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .attachBreadcrumb()
            .subscribe {
                view.updateTabState(tag, it.isLoading)
                if (it is SuccessState) {
                    // The cast assumes the success payload is ObradexDetails, and any other
                    // payload throws a ClassCastException here.
                    view.showPendingObradex(
                        toViewModel((it.data as ObradexDetails))
                    )
                } else if (it is ErrorState) {
                    view.showErrorMessage(it.error.userMessage)
                }
            }
        addToAutoDisposeList(obradexDisposable)
    }

    private fun toViewModel(obradexDetails: ObradexDetails): PendingObradexViewModel {
        val obradexName = obradexDetails.refundDemand.nomDemande
        val obradexReference = obradexDetails.refundDemand.identifiant.toString()
        val obradexStatus = obradexDetails.refundDemand.libelleStatut
        val managementAddress = obradexDetails.managementUnit.address
        // Builds one request per invoice, each carrying its beneficiaries as short-name items. A
        // missing comment becomes an empty string.
        val obradexInvoices = obradexDetails.refundDemand.factures.map { invoice ->
            invoice.beneficiaires.map {
                BeneficiaryItem(formatShortName(it.firstName, it.lastName), it.identifier)
            }.let { beneficiaries ->
                ObradexRequest(
                    beneficiaries,
                    invoice.libellePays,
                    invoice.commentaire.orEmpty(),
                    invoice.montant.formatFloatAmount(invoice.codeDevise),
                    invoice.numero.toString()
                )
            }
        }
        // A threshold of 150.5, for example, becomes "150.50" before the currency code is applied.
        // String.format uses the default locale, so the decimal separator can differ.
        val obradexExceedingAmount = String.format(
            "%.2f",
            obradexDetails.obradexTreshold.amount
        ).formatStringAmount(
            obradexDetails.obradexTreshold.currencyCode
        )
        // Counts every invoice, so a demand with three invoices reports three paper invoices
        // needed.
        val obradexNeededPaperInvoices = obradexDetails.refundDemand.factures.size
        val obradexDate = obradexDetails.refundDemand.dateCreation.formatDate()
        val isUpdateAllowed = obradexDetails.refundDemand.isEstEditable
        val isDeleteAllowed = obradexDetails.refundDemand.isEstSupprimable
        return PendingObradexViewModel(
            obradexName,
            obradexReference,
            obradexDate,
            obradexStatus,
            obradexInvoices,
            managementAddress,
            obradexExceedingAmount,
            obradexNeededPaperInvoices,
            isUpdateAllowed,
            isDeleteAllowed,
            false
        ).apply {
            // Stored as a side effect so onCompleted can later copy it. The model starts with its
            // final flag false until then.
            pendingObradexViewModel = this
        }
    }
}
