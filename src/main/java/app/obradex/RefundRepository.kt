/*
 * Wraps reimbursement and proof-attachment network calls as reactive streams of UiState that emit
 * LoadingState first. Each raw response passes through ResponseStateMapper twice, once to map the
 * result and once to map it to a state. The two refund lists are fetched through Store instances
 * that always use the key 0, so each holds one cached entry. The main list is cleared when the
 * session ends, and the waiting-proof list is cleared before each request. The session data holds
 * dispatched cares, all refunds and pending refunds, and the RefundInformationProvider members are
 * delegated to the injected provider.
 */
package app.obradex

import android.util.Log
import app.core.crashHandler
import app.error.CancelledError
import app.error.ResponseStateMapper
import com.selvivan.henner.core.appstate.AppStateManager
import com.selvivan.henner.core.appstate.StateEvents
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.messaging.Attachment
import com.selvivan.henner.core.models.refund.DispatchedCares
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.models.refund.RefundActLine
import com.selvivan.henner.core.models.refund.RefundMissingDocumentRequest
import com.selvivan.henner.core.models.refund.request.RefundActLineAttachmentRequest
import com.selvivan.henner.core.models.refund.request.RefundPdfRequest
import com.selvivan.henner.core.models.refund.response.RefundActLineAttachmentResponse
import com.selvivan.henner.core.models.user.Beneficiary
import com.selvivan.henner.core.network.ReimbursementApi
import com.selvivan.henner.core.network.proof.ProofAttachmentManagementService
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.request.GenericOverhaulRequest
import com.selvivan.henner.core.network.request.GetSentDocumentOfRefundWaitingProofRequest
import com.selvivan.henner.core.network.response.HennerNetListResponse
import retrofit2.adapter.rxjava2.Result
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class RefundRepository(
    private val reimbursementApi: ReimbursementApi,
    private val appStateManager: AppStateManager,
    private val networkResultHandler: ResponseStateMapper,
    private val sessionData: AppSession,
    private val reimbursementInformationProvider: RefundInformationProvider,
    private val proofAttachmentManagementService: ProofAttachmentManagementService
) : RefundInformationProvider by reimbursementInformationProvider {
    /**
     * Read from the session on each access, so it follows beneficiary changes and can be null.
     */
    val beneficiary: Beneficiary?
        get() = sessionData.currentBeneficiary

    /**
     * Clears the refund list cache on session end, so the next getRefundList call fetches again
     * instead of returning the previous session's list; errors in the event stream go to
     * crashHandler.
     */
    init {
        appStateManager.stateEvents
            .filter { it == StateEvents.ON_SESSION_END }
            .subscribe({ invalidateRefundListCache() }, crashHandler)
    }

    /**
     * The Int key is ignored by the fetcher, and every caller passes 0, so one cached response is
     * served until clear() runs.
     */
    private val refundListStore = StoreBuilder.key<Int, Result<HennerNetListResponse<Refund>>>()
        .fetcher {
            reimbursementApi.getRefundList(
                GenericAuthenticatedRequest(
                    RefundMissingDocumentRequest()
                )
            )
        }
        .open()

    // Store to fetch refund list waiting for proof
    private val refundListWaitingProofStore = StoreBuilder.key<Int, Result<HennerNetListResponse<Refund>>>()
        .fetcher {
            proofAttachmentManagementService.getRefundListWaitingProofAttachment(
                GenericAuthenticatedRequest(null)
            )
        }
        .open()

    /**
     * Clears and refills the same collection in place, so any holder of
     * sessionData.dispatchedCares sees the new content.
     */
    fun replaceDispatchedCares(dispatchedCareList: List<DispatchedCares>) {
        sessionData.dispatchedCares.clear()
        sessionData.dispatchedCares.addAll(dispatchedCareList)
    }

    fun storeRefundList(refundList: List<Refund>) {
        sessionData.setAllRefunds(refundList)
    }

    fun storeWaitingProofRefundList(refundList: List<Refund>) {
        sessionData.pendingRefunds = refundList
    }

    /**
     * Not cached: the list comes straight from the API call, and the state starts as LoadingState.
     */
    fun getDispatchedCareList() = reimbursementApi.getDispatchedCareList(
        GenericAuthenticatedRequest(null)
    ).map { networkResultHandler.mapListResult(it) }
        .map { networkResultHandler.mapListState(it) }
        .startWith(LoadingState())

    /**
     * Method that retrieve specific refund pdf
     */
    fun getRefundPdf(refundID: Int) = reimbursementApi.getPdf(GenericAuthenticatedRequest(RefundPdfRequest(refundID)))
        .map { networkResultHandler.mapResult(it) }
        .map { networkResultHandler.mapState(it) }
        .startWith(LoadingState())

    /**
     * Filters the cached refund list by both ids; for example, decompteId 5 and actLineId 2 match
     * only a refund whose identifiantDecompte is 5 and identifiantLigneActe is 2. No match gives
     * an ErrorState with CancelledError, and Loading and Error pass through unchanged.
     */
    fun getRefund(decompteId: Int, actLineId: Int) = getRefundList()
        .map<UiState<Refund>> { state ->
            when (state) {
                is ErrorState -> ErrorState(state.error)
                is SuccessState -> state.data
                    .firstOrNull { it.identifiantDecompte == decompteId && it.identifiantLigneActe == actLineId }
                    ?.let { SuccessState(it) }
                    ?: ErrorState(CancelledError("Refund not found: $decompteId $actLineId"))
                is LoadingState -> LoadingState()
            }
        }

    /**
     * The Store result is unwrapped with value() and mapped to a state, then converted to an
     * Observable so LoadingState can be emitted first.
     */
    fun getRefundList() = refundListStore.getWithResult(0)
        .map { it.value() }
        .map { networkResultHandler.mapListResult(it) }
        .map { networkResultHandler.mapListState(it) }
        .toObservable()
        .startWith(LoadingState())

    /**
     * clear() runs when this method is called, not when the stream is subscribed, so each call
     * fetches again and the store does no caching across calls.
     */
    fun getRefundListWaitingProof() = refundListWaitingProofStore.apply { clear() }.getWithResult(0)
        .map { it.value() }
        .map { networkResultHandler.mapListResult(it) }
        .map { networkResultHandler.mapListState(it) }
        .toObservable()
        .startWith(LoadingState())

    /**
     * Method that gives the dispatched doc of a refund.
     */
    fun getSentDocumentOfRefundWaitingProof(refundID: Int) = reimbursementApi.getSentDocumentById(
        GenericOverhaulRequest(
            GetSentDocumentOfRefundWaitingProofRequest().apply { identifiant = refundID.toString() }
        )
    )
        .map { networkResultHandler.mapResult(it) }
        .map { networkResultHandler.mapState(it) }
        .startWith(LoadingState())

    /**
     * Sends a single act line carrying the given attachments; on success the server data is
     * dropped and replaced by an empty RefundActLineAttachmentResponse that keeps only the server
     * message.
     */
    fun setActLineAttachments(
        actDecompteId: Int,
        docDecompteId: Int,
        actCode: String,
        attachmentList: List<Attachment>
    ) =
        reimbursementApi.setAttachmentsForRefund(
            GenericAuthenticatedRequest(
                RefundActLineAttachmentRequest(
                    listOf(
                        RefundActLine(
                            actDecompteId,
                            docDecompteId,
                            actCode,
                            attachmentList
                        )
                    )
                )
            )
        )
            .map { networkResultHandler.mapResult(it) }
            .map<UiState<RefundActLineAttachmentResponse>> { state ->
                when (state) {
                    is LoadingState -> LoadingState()
                    is ErrorState -> ErrorState(state.error)
                    is SuccessState -> SuccessState(
                        RefundActLineAttachmentResponse(),
                        state.data.message
                    )
                }
            }
            .startWith(LoadingState())

    /**
     * Clears only the main refund list store; it is called on session end from init and can also
     * be called directly.
     */
    fun invalidateRefundListCache() {
        Log.i(TAG, "invalidating RefundList cache")
        refundListStore.clear()
    }

    companion object {
        /**
         * Log tag used by invalidateRefundListCache.
         */
        private const val TAG = "henner.refund"
    }
}
