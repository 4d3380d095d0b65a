/*
 * On each resume, loads one refund by its two ids and maps the result into a view model for the
 * paper-document view. The repository stream is subscribed on the io scheduler and observed on the
 * main thread. Each emitted UiState first updates the tab loading indicator under this class's
 * tag. A success then shows the mapped refund, and an error shows its user message. Showing
 * details just tells the view to expand.
 */
package d.e.a.a.g0.l.c.c.refundpaperdocument

import app.resources.FlowNavigation
import app.core.attachBreadcrumb
import app.obradex.RefundRepository
import app.tracking.RefundsTracker
import app.mapping.formatFloatAmount
import app.refund.pending.model.RefundPendingViewModel
import app.ui.util.DateFormatter
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.refund.Refund
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

class RefundPresenter(view: RefundPaperDocumentView,
                      navigator: FlowNavigation,
                      private val refundManager: RefundRepository,
                      private val reimbursementTagManager: RefundsTracker,
                      private val dateFormatter: DateFormatter,
                      private val showDetailedSpentAmount: Boolean,
                      private val refundCountId: Int,
                      private val attachmentGroupId: Int)
    : MvpPresenter<FlowNavigation, RefundPaperDocumentView>(view, navigator), RefundPaperDocumentPresenter {

    /**
     * Key under which this presenter reports its loading state through updateTabState.
     */
    private val tag: String = RefundPresenter::class.java.simpleName

    /**
     * Built by the fragment from its arguments and passed to the injector to create this
     * presenter.
     */
    data class FactoryParameters(val refundCountId: Int, val refundActLineId: Int)

    /**
     * The loading flag is forwarded on every emission, so it also clears on success or error.
     * States that are neither success nor error change only that flag.
     */
    private fun onRefundResult(uiState: UiState<*>) {
        view.updateTabState(tag, uiState.isLoading)

        when (uiState) {
            is SuccessState<*> -> view.showRefund(toViewModel(uiState.data as Refund), showDetailedSpentAmount)

            is ErrorState<*> -> view.showErrorMessage(uiState.error.userMessage)
            else -> {}
        }
    }

    /**
     * Null welfare number and comment become empty strings; the name joins first and last with one
     * space, e.g. "A" and "B" give "A B".
     */
    private fun toViewModel(refund: Refund): RefundPendingViewModel {
        // The date goes through dateFormatter. Each amount is formatted with its own currency
        // code: the spent amount with codeDevise, and the amount in the spending currency with
        // codeDeviseDepense.
        return RefundPendingViewModel(refund.libelleActe,
                refund.dateDebutSoins.formatDate(),
                formatFloatAmount(refund.montantDepense, refund.codeDevise),
                formatFloatAmount(refund.montantDepenseEnDeviseDepense, refund.codeDeviseDepense),
                refund.beneficiary.firstName + " " + refund.beneficiary.lastName,
                refund.beneficiary.nni ?: "",
                refundManager.locale,
                refund.commentaireGestion ?: "")
    }

    /**
     * Always passes true, so details can be opened but never closed from here.
     */
    override fun showDetails() {
        view.setShowDetails(true)
    }

    /**
     * Defined inside the presenter so the extension can use the injected dateFormatter.
     */
    fun LocalDate.formatDate(): String = dateFormatter.format(this)

    /**
     * The screen event is tracked and a new subscription is started on each resume. The disposable
     * goes to the base presenter's auto-dispose list.
     */
    override fun resume() {
        super.resume()
        reimbursementTagManager.trackMissingDocumentScreen()
        val refundDisposable = refundManager
                .getRefund(refundCountId, attachmentGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb()
                .subscribe(Consumer { onRefundResult(it) })
        addToAutoDisposeList(refundDisposable)
    }
}
