/*
 * Presenter for one pending refund, identified by refundCountId and refundActLineId. Each request
 * is an Rx stream subscribed on the io scheduler and observed on the main thread. It is registered
 * for auto-disposal and handled by a callback that switches on UiState: success updates the view,
 * error shows the user message. resume loads the refund and records its act code, which sendRefund
 * needs. Sending posts the cached attachments for the act line and, on success, clears them, shows
 * a toast and navigates back.
 */
package app.refund.pending.presenter

import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.network.response.GetSentDocumentOfRefundWaitingProofResponse
import app.attachment.AttachmentCache
import app.core.attachBreadcrumb
import app.core.crashHandler
import app.obradex.RefundRepository
import app.mapping.formatFloatAmount
import app.refund.pending.model.RefundPendingViewModel
import app.resources.FlowNavigation
import app.tracking.RefundsTracker
import app.ui.util.DateFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

/**
 * refundManager and reimbursementManager have the same type. Only loadRefunds and onRefundsLoaded
 * use reimbursementManager.
 */
class RefundPendingPresenterImpl(
  view: RefundPendingView,
  navigator: FlowNavigation,
  private val refundManager: RefundRepository,
  private val attachmentManager: AttachmentCache,
  private val reimbursementTagManager: RefundsTracker,
  private val dateFormatter: DateFormatter,
  private val showDetailedSpentAmount: Boolean,
  private val refundCountId: Int,
  private val refundActLineId: Int,
  private val reimbursementManager: RefundRepository
) : MvpPresenter<FlowNavigation, RefundPendingView>(view, navigator),
  RefundPendingPresenter {

  /**
   * This is the key for updateTabState. Sending and loading the sent document share it, while
   * getRefund uses the tag plus " getRefund", so its loading state is tracked apart.
   */
  private val tag = RefundPendingPresenterImpl::class.java.simpleName
  /**
   * This is set only when getRefund succeeds. sendRefund reads it, so sending before that does
   * nothing.
   */
  private lateinit var refundActCode: String

  /**
   * Carries the two ids that the fragment supplies when it resolves the presenter.
   */
  data class FactoryParameters(val refundCountId: Int, val refundActLineId: Int)

  /**
   * The session entry must match both ids. If there is no match, or its document list is null, the
   * result is an empty list.
   */
  override fun getRefundsWaitingProof(): List<GenericKeyValueItem> =
    AppSession.getInstance().pendingRefunds.find {
      it.identifiantDecompte == refundCountId && it.identifiantLigneActe == refundActLineId
    }?.piecesJustificativesTransmises.orEmpty()

  override fun sendRefund() {
    if (!::refundActCode.isInitialized) return
    reimbursementTagManager.trackPendingRefundSend()
    // The attachment list is read once, when send is called; attachments added later are not part
    // of this request.
    addToAutoDisposeList(
      refundManager.setActLineAttachments(
        refundCountId,
        refundActLineId,
        refundActCode,
        attachmentManager.getAttachments(refundActLineId)
      )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .attachBreadcrumb()
        .subscribe { onRefundSent(it) }
    )
  }

  override fun loadSentDocument(id: Int) {
    fetchSentDocument(id)
  }

  override fun openAttachmentScreen(pos: Int, attachmentGroupId: Int) {
    navigator.displayAttachmentList(pos, attachmentGroupId)
  }

  override fun onDetailsRequested() {
    view.showDetails()
  }

  /**
   * toRefundViewModel uses this to render dateDebutSoins with the injected formatter.
   */
  public fun LocalDate.formatDate(): String {
    return dateFormatter.format(this)
  }

  /**
   * A null fluxBase64 is passed on as an empty string, so openPdf still runs.
   */
  private fun onSentDocumentLoaded(uiState: UiState<*>) {
    view.updateTabState(tag, uiState.isLoading)
    when (uiState) {
      is SuccessState -> {
        view.openPdf((uiState.data as GetSentDocumentOfRefundWaitingProofResponse).fluxBase64.orEmpty())
      }
      is ErrorState -> {
        view.showErrorMessage(uiState.error.userMessage)
      }
      else -> {}
    }
  }

  /**
   * This is public, and loadSentDocument simply delegates to it.
   */
  fun fetchSentDocument(id: Int) {
    addToAutoDisposeList(
      refundManager.getSentDocumentOfRefundWaitingProof(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .attachBreadcrumb()
        .subscribe { onSentDocumentLoaded(it) }
    )
  }

  /**
   * The loading indicator is shown at once. Stream errors go to crashHandler, which is the only
   * error consumer among these subscriptions.
   */
  override fun loadRefunds() {
    view.showLoading(true)
    autoDispose(
      reimbursementManager.getRefundListWaitingProof()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .attachBreadcrumb()
        .subscribe({ onRefundsLoaded(it) }, crashHandler)
    )
  }

  /**
   * The view's loading state follows each emission. refreshList runs for every state, loading
   * included.
   */
  private fun onRefundsLoaded(uiState: UiState<*>) {
    view.showLoading(uiState.isLoading)
    when (uiState) {
      is ErrorState -> view.showErrorMessage(uiState.error.userMessage)
      is SuccessState -> reimbursementManager.storeWaitingProofRefundList(uiState.data as MutableList<Refund>)
      else -> {}
    }
    view.refreshList()
  }

  /**
   * Each resume sends a tracking event and requests the refund again. The attachment count is
   * pushed only when the cache is non-empty, so an empty cache leaves the displayed count as it
   * was.
   */
  override fun resume() {
    super.resume()
    reimbursementTagManager.trackMissingDocumentScreen()
    addToAutoDisposeList(
      refundManager.getRefund(refundCountId, refundActLineId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .attachBreadcrumb()
        .subscribe { onRefundLoaded(it) }
    )
    if (attachmentManager.getAttachments(refundActLineId).isNotEmpty()) {
      view.updateAttachmentNumber(attachmentManager.getAttachments(refundActLineId).size)
    }
  }

  /**
   * The act code is stored before showRefund, which is what allows sendRefund to proceed.
   * refundActLineId reaches the view as treatmentId.
   */
  private fun onRefundLoaded(uiState: UiState<*>) {
    view.updateTabState(tag + " getRefund", uiState.isLoading)
    when (uiState) {
      is SuccessState -> {
        val refund = uiState.data as Refund
        refundActCode = refund.codeActe
        view.showRefund(refund.toRefundViewModel(), showDetailedSpentAmount, refundActLineId)
      }
      is ErrorState -> view.showErrorMessage(uiState.error.userMessage)
      else -> {}
    }
  }

  /**
   * On success, the cache is cleared first, then the server message is shown as a toast, and only
   * then does the screen close.
   */
  private fun onRefundSent(uiState: UiState<*>) {
    view.updateTabState(tag, uiState.isLoading)
    when (uiState) {
      is SuccessState -> {
        clearAttachments()
        view.showToast(uiState.message)
        navigator.goBack()
      }
      is ErrorState -> view.showErrorMessage(uiState.error.userMessage)
      else -> {}
    }
  }

  /**
   * This clears only the cache category keyed by refundActLineId. The fragment also calls it from
   * onDestroy.
   */
  override fun clearAttachments() {
    attachmentManager.clearCategory(refundActLineId)
  }

  /**
   * The spent amount is formatted twice: once in codeDevise and once in the spending currency
   * codeDeviseDepense. A null nni or commentaireGestion becomes an empty string.
   */
  private fun Refund.toRefundViewModel() = RefundPendingViewModel(
    libelleActe,
    dateDebutSoins.formatDate(),
    formatFloatAmount(montantDepense, codeDevise),
    formatFloatAmount(montantDepenseEnDeviseDepense, codeDeviseDepense),
    beneficiary.formatName(false),
    beneficiary.nni.orEmpty(),
    refundManager.locale,
    this.commentaireGestion.orEmpty()
  )
}
