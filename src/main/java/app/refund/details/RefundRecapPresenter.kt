/*
 * Loads one refund for the details screen, formats it for the view, and opens recap or receipt
 * PDFs on request. On each resume it records the screen and fetches the refund identified by
 * refundCountId and refundActLineId on the io scheduler. Results arrive as UiState on the main
 * thread. Every handler first passes the loading flag to updateTabState, then shows data on
 * success or the user message on error. Each subscription is registered with the base presenter's
 * auto-dispose list.
 */
package app.refund.details

import app.resources.FlowNavigation
import app.core.attachBreadcrumb
import app.obradex.ObradexManager2
import app.obradex.RefundRepository
import app.tracking.RefundsTracker
import app.mapping.formatFloatAmount
import app.refund.details.model.RefundDetailsViewModel
import app.ui.util.DateFormatter
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import com.selvivan.henner.core.models.refund.Refund
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

class RefundRecapPresenter(
    view: RefundDetailsView,

    navigator: FlowNavigation,
    private val refundManager: RefundRepository,
    private val obradexManager: ObradexManager2,
    private val reimbursementTagManager: RefundsTracker,
    private val dateFormatter: DateFormatter,
    private val withDetails: Boolean,
    private val refundCountId: Int,
    private val refundActLineId: Int
) : MvpPresenter<FlowNavigation, RefundDetailsView>(view, navigator), RefundDetailsPresenter {

    /**
     * Used as the key for every updateTabState call, so loading state is reported under this
     * presenter's simple class name.
     */
    private val logTag = javaClass.simpleName

    /**
     * Bundles the two identifiers that locate one refund act line.
     */
    data class FactoryParameters(val refundCountId: Int, val refundActLineId: Int)

    /**
     * Runs on every resume, so coming back to the screen tracks it again and reloads the refund.
     */
    override fun resume() {
        super.resume()

        // Tracker
        reimbursementTagManager.trackRefundsDetailsScreen()

        // Launch call
        val refundDisposable = refundManager
            .getRefund(refundCountId, refundActLineId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .attachBreadcrumb()
            .subscribe(::onRefundLoaded)

        /**
         * The disposable goes to the base presenter's auto-dispose list instead of being kept in a
         * field.
         */
        addToAutoDisposeList(refundDisposable)
    }

    //region VIEW CALLBACKS
    override fun onDownloadClicked(documentId: Int) {
        // Tracker
        reimbursementTagManager.trackSendMissingDocument()

        // Downloads come from the obradex manager, previews from refundManager.getRefundPdf; both end
        // in showPdf.
        val obradexFile = obradexManager.fetchRecapitulativeDocument(documentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .attachBreadcrumb()
            .subscribe(::onObradexLoaded)

        addToAutoDisposeList(obradexFile)
    }

    private fun onObradexLoaded(state: UiState<ReimbursementRecapitulativeDocument>) {
        // update ui
        view.updateTabState(logTag, state.isLoading)

        // Loading states reach the empty branch, because updateTabState above has already reported
        // them.
        when (state) {
            is SuccessState -> {
                state.data.apply {
                    // fluxBase64 is passed to the view unchanged.
                    view.showPdf(fluxBase64)
                }
            }
            is ErrorState -> view.showErrorMessage(state.error.userMessage)

            else -> {}
        }
    }

    override fun onPreviewClicked(statementId: Int) {
        // Tracker
        reimbursementTagManager.trackReceiptDownload()

        // statementId selects the document, and the result uses the same
        // ReimbursementRecapitulativeDocument type as the obradex download.
        val pdfFile = refundManager.getRefundPdf(statementId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .attachBreadcrumb()
            .subscribe(::onPdfLoaded)

        addToAutoDisposeList(pdfFile)
    }

    private fun onPdfLoaded(state: UiState<ReimbursementRecapitulativeDocument>) {
        // update ui
        view.updateTabState(logTag, state.isLoading)

        // These are the same branches as in onObradexLoaded, so a loading state does nothing here
        // beyond the tab state update.
        when (state) {
            is SuccessState -> {
                state.data.apply {
                    view.showPdf(fluxBase64)
                }
            }
            is ErrorState -> view.showErrorMessage(state.error.userMessage)

            else -> {}
        }

    }

    //endregion

    //region UPDATE VIEW

    private fun onRefundLoaded(state: UiState<Refund>) {
        // update ui
        view.updateTabState(logTag, state.isLoading)

        // show details when available
        when (state) {
            is SuccessState -> {
                // withDetails comes straight from the constructor and is passed through unchanged
                // with the built model.
                view.showDetails(buildRefundViewModel(state.data), withDetails)
            }
            is ErrorState -> view.showErrorMessage(state.error.userMessage)
            else -> {}
        }
    }

    //endregion

    //region UTILS

    private fun buildRefundViewModel(refund: Refund): RefundDetailsViewModel {
        // run exposes the Refund's properties without qualification, so each named argument reads
        // directly from the refund.
        return refund.run {
            // Every amount is formatted with codeDevise except expenseAmount, which pairs
            // montantDepenseEnDeviseDepense with codeDeviseDepense. A null nni becomes an empty
            // string, and commentaireGestion is kept nullable.
            RefundDetailsViewModel(
                actTitle = libelleActe,
                actDate = dateDebutSoins.formatDate(),
                isRejected = indicateurLigneActeRejete,
                welfareNumber = beneficiary.nni.orEmpty(),
                beneficiaryName = beneficiary.formatName(false),
                refundAmount = montantDepense.formatFloatAmount(codeDevise),
                hennerRefund = montantRembourseParMutuelle.formatFloatAmount(codeDevise),
                hennerRefundDate = dateReglementEmission.formatDate(),
                socialWelfareRefund = montantRembourseParSecuriteSociale.formatFloatAmount(codeDevise),
                otherWelfareRefund = montantRembourseParAutresMutuelles.formatFloatAmount(codeDevise),
                atBeneficiaryCost = resteACharge.formatFloatAmount(codeDevise),
                comment = commentaireGestion,
                refundCountId = identifiantDecompte,
                refundActAnnule = identifiantDecompteAnnule,
                refundActAnnulant = identifiantDecompteAnnulant,
                indicateurAnnulCountTier = indicateurAnnulationDecompteTiers,
                refundActLineId = identifiantLigneActe,
                expenseAmount = montantDepenseEnDeviseDepense.formatFloatAmount(codeDeviseDepense),
                statementId = identifiantReleve,
                refundDemandId = identifiantDemandeRemboursement
            )
        }
    }

    /**
     * As a member extension it can only be called inside this presenter, where dateFormatter is in
     * scope. It formats both the care start date and the payment date.
     */
    fun LocalDate.formatDate(): String {
        return dateFormatter.format(this)
    }

    //endregion
}
