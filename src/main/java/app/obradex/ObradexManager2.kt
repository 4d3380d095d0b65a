/*
 * Wraps the e-claiming calls of ObradexApi into observables of UiState, each starting with a
 * LoadingState and turning the network result into a state through the result mapper. The
 * e-claiming list is cached in a Store and dropped when the session ends, when a claim is created
 * or deleted, or on an explicit clear, so the next fetch reloads it. Draft values for a claim
 * being built live in mutable fields here. The success payloads of initialization and creation are
 * kept for later reads. Each provider member is met by forwarding it to one of the two injected
 * providers.
 */
package app.obradex

import app.core.crashHandler
import app.refund.obradex.ObradexDetails
import app.refund.obradex.EdiStatus
import app.error.ResponseStateMapper
import com.selvivan.henner.core.appstate.AppStateManager
import com.selvivan.henner.core.appstate.StateEvents
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.contract.ManagementUnit
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion
import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.obradex.ObradexRequest
import com.selvivan.henner.core.models.obradex.ObradexStatusRequest
import com.selvivan.henner.core.models.obradex.Eclaimings
import com.selvivan.henner.core.models.obradex.EclaimingsStatus
import com.selvivan.henner.core.models.obradex.RefundDemand
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import com.selvivan.henner.core.models.obradex.request.CreateObradexRequest
import com.selvivan.henner.core.models.obradex.response.CreateObradexResponse
import com.selvivan.henner.core.models.obradex.response.ObradexInitializationResponse
import com.selvivan.henner.core.models.referenceTable.Country
import com.selvivan.henner.core.models.user.Beneficiary
import com.selvivan.henner.core.network.ObradexApi
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.HennerNetResponse
import retrofit2.adapter.rxjava2.Result
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import io.reactivex.Observable
import org.joda.time.LocalDateTime

/**
 * Takes an ObradexManager as a dependency and also implements that interface, so its own
 * e-claiming members read and write through the injected one.
 */
class ObradexManager2(
    private val obradexApi: ObradexApi,
    appStateManager: AppStateManager,
    private val networkResultHandler: ResponseStateMapper,
    private val sessionData: AppSession,
    private val appReimbursementInformationProvider: RefundInformationProvider,
    private val appObradexInformationProvider: ObradexManager
) : RefundInformationProvider, ObradexManager {

    /**
     * The loader never reads its key, so every key yields the same request. fetchObradexList
     * only ever asks for key 0.
     */
    private val obradexListStore: Store<Result<HennerNetResponse<Eclaimings>>, Int> = StoreBuilder
        .key<Int, Result<HennerNetResponse<Eclaimings>>>()
        .fetcher {
            // The status filter is fixed, so every fetch sends the same request body.
            val obradexStatusRequest = ObradexStatusRequest(
                EclaimingsStatus(true, false, true, true)
            )
            obradexApi.getRefundRequestList(GenericAuthenticatedRequest(obradexStatusRequest))
        }
        .open()

    /**
     * Like country below, this is set from outside and cleared only by reset, and no method in
     * this class reads either of them.
     */
    var keyValueItem: GenericKeyValueItem? = null
    var country: Country? = null

    /**
     * This backing field lets createObradexRequest start unset while callers still see a non-null
     * type.
     */
    private var createObradexRequestValue: CreateObradexRequest? = null

    /**
     * Once assigned, it stays set for the manager's lifetime, because the only write to the
     * backing field stores a non-null value.
     */
    var createObradexRequest: CreateObradexRequest
        get() = createObradexRequestValue ?: throw notSetException
        set(createObradexRequest) {
            createObradexRequestValue = createObradexRequest
        }

    /**
     * Only setNewObradex writes this.
     */
    var createObradexResponse: CreateObradexResponse? = null
        private set

    /**
     * This runs during construction after obradexListStore is built, so the store already exists
     * when the first session-end event arrives.
     */
    init {
        // The cached e-claiming list belongs to the session and is dropped when it ends
        appStateManager
            .stateEvents
            .filter { it == StateEvents.ON_SESSION_END }
            .subscribe({ clearObradexList() }, crashHandler)
    }

    /**
     * Created once per manager and reused by every failing read of createObradexRequest.
     */
    private val notSetException = IllegalStateException(
        "createObradexRequest not set in ObradexManager"
    )

    /**
     * Unlike fetchObradexList, this is not cached, and every call builds a fresh request for
     * demandId.
     */
    fun fetchRecapitulativeDocument(demandId: Int): Observable<UiState<ReimbursementRecapitulativeDocument>> {
        return obradexApi
            .getObradexRecapitulativeDocument(
                GenericAuthenticatedRequest(ObradexRequest(demandId))
            )
            .map { response -> networkResultHandler.mapResult(response) }
            .map { data -> networkResultHandler.mapState(data) }
            .startWith(LoadingState())
    }

    /**
     * Every caller uses key 0, so they all share one cached entry, and after a clear the Store
     * runs its fetcher again. The Store's Single becomes an Observable so that LoadingState can be
     * emitted first.
     */
    fun fetchObradexList(): Observable<UiState<Eclaimings>> {
        return obradexListStore
            .getWithResult(0)
            .map { item -> item.value() }
            .map { item -> networkResultHandler.mapResult(item) }
            .map { item -> networkResultHandler.mapState(item) }
            .toObservable()
            .startWith(LoadingState())
    }

    /**
     * A caller that omits demandId sends 0.
     */
    fun initializeObradex(demandId: Int = 0): Observable<UiState<ObradexInitializationResponse>> {
        return obradexApi
            .initializeObradex(GenericAuthenticatedRequest(ObradexRequest(demandId)))
            .map { item -> networkResultHandler.mapResult(item) }
            .map { item -> networkResultHandler.mapState(item) }
            .doOnNext {
                // Only a success updates the shared provider, and loading or error states pass
                // through without changing the stored response.
                if (it is SuccessState<*>) {
                    appObradexInformationProvider.initializationResponse =
                        it.data as ObradexInitializationResponse
                }
            }
            .startWith(LoadingState())
    }

    /**
     * The next fetchObradexList reloads the list instead of reusing the dropped one.
     */
    fun clearObradexList() {
        obradexListStore.clear()
    }

    /**
     * Does not touch createObradexRequest or createObradexResponse.
     */
    fun reset() {
        // These two writes change the shared session object, so every other reader of sessionData
        // also loses the carrier and the selection.
        sessionData.insuranceCarrier = null
        sessionData.setSelectedItem(null)
        keyValueItem = null
        country = null
    }

    /**
     * The stored response is replaced only on success, so after a failed create,
     * createObradexResponse still holds the previous result or null.
     */
    fun setNewObradex(request: CreateObradexRequest): Observable<UiState<CreateObradexResponse>> {
        // This runs when setNewObradex is called, before anyone subscribes, so even a create that
        // fails or is never subscribed makes the next fetchObradexList reload.
        clearObradexList()
        return obradexApi
            .setNewObradex(GenericAuthenticatedRequest(request))
            .map { item -> networkResultHandler.mapResult(item) }
            .map { item -> networkResultHandler.mapState(item) }
            .doOnNext {
                if (it is SuccessState<*>) {
                    createObradexResponse = it.data as CreateObradexResponse?
                }
            }
            .startWith(LoadingState())
    }

    fun deleteObradex(refundId: Int): Observable<UiState<String>> {
        // As in setNewObradex, the list is dropped at call time, not on success.
        clearObradexList()
        return obradexApi
            .deleteObradex(GenericAuthenticatedRequest(ObradexRequest(refundId)))
            .map { item -> networkResultHandler.mapResult(item) }
            .map { item -> networkResultHandler.mapState(item) }
            .startWith(LoadingState())
    }

    // The member may write to the insurer when the contact authorization is granted
    val isMessagingEnabled: Boolean
        get() = sessionData.authorizations?.contact == true

    // Without a known coverage start the beneficiary counts as expired
    val isBeneficiaryExpired: Boolean
        get() { return (AppSession.getInstance().afBeneficiary?.supplementaryCoverageStart
            ?: return true)
            .isBefore(LocalDateTime.now()) }

    /**
     * combineLatest waits until both sources have emitted, and both start with LoadingState, so
     * the first combined value is LoadingState. A new merged value follows whenever either side
     * emits. The list comes through the shared cache, while the single demand is always requested.
     */
    fun loadObradexWithDetails(requestId: Int): Observable<UiState<ObradexDetails>> {
        return Observable
            .combineLatest(
                fetchObradexList(),
                obradexApi
                    .getObradex(GenericAuthenticatedRequest(ObradexRequest(requestId)))
                    .map { networkResultHandler.mapResult(it) }
                    .map { networkResultHandler.mapState(it) }
                    .startWith(LoadingState()),
                { t1: UiState<Eclaimings>, t2: UiState<RefundDemand> ->
                    mergeObradexAndRefund(t1, t2)
                }
            )
    }

    /**
     * Loading wins over errors, and a list error wins over a details error. For example, a list
     * ErrorState with details still loading gives LoadingState, and a list ErrorState with a
     * details ErrorState gives the list's error.
     */
    private fun mergeObradexAndRefund(
        eclaimings: UiState<Eclaimings>,
        obradexDetails: UiState<RefundDemand>
    ): UiState<ObradexDetails> {
        return if (eclaimings.isLoading || obradexDetails.isLoading) {
            LoadingState()
        } else if (eclaimings is ErrorState<*>) {
            ErrorState<ObradexDetails>(eclaimings.error)
        } else if (obradexDetails is ErrorState<*>) {
            ErrorState<ObradexDetails>(obradexDetails.error)
        } else {
            // This branch is reached only when neither side is loading or an ErrorState, so both
            // are cast to SuccessState. The casts assume no other finished UiState kind reaches
            // here.
            val currentObradexList = eclaimings as SuccessState<Eclaimings>
            SuccessState(
                ObradexDetails(
                    (obradexDetails as SuccessState<RefundDemand>).data,
                    currentObradexList.data.managementUnit,
                    currentObradexList.data.threshold
                )
            )
        }
    }

    /**
     * The session flag, delegation, locale and key-value lookup all come from the reimbursement
     * provider.
     */
    override fun hasSessionFlag(): Boolean {
        return appReimbursementInformationProvider.hasSessionFlag()
    }

    override val isDelegated: Boolean
        get() = appReimbursementInformationProvider.isDelegated

    override val locale: String
        get() = appReimbursementInformationProvider.locale

    override fun getKeyValueItem(code: String?): GenericKeyValueItem? {
        return appReimbursementInformationProvider.getKeyValueItem(
            code
        )
    }

    /**
     * File number through managementUnitId below all read the e-claiming provider directly.
     */
    override val fileNumber: String
        get() = appObradexInformationProvider.fileNumber

    override val managementUnit: ManagementUnit
        get() = appObradexInformationProvider.managementUnit

    /**
     * Writes go through to the e-claiming provider, the same place initializeObradex stores its
     * response.
     */
    override var initializationResponse: ObradexInitializationResponse
        get() = appObradexInformationProvider.initializationResponse
        set(value) {
            appObradexInformationProvider.initializationResponse = value
        }

    override val invoices: List<ObradexInvoice>
        get() = appObradexInformationProvider.invoices

    override val questions: List<ObradexInitializationQuestion>
        get() = appObradexInformationProvider.questions

    override val affiliateEmail: String
        get() = appObradexInformationProvider.affiliateEmail

    override val displayFlags: EdiStatus
        get() = appObradexInformationProvider.displayFlags

    override val beneficiaries: List<Beneficiary>
        get() = appObradexInformationProvider.beneficiaries

    override val managementUnitId: String
        get() = appObradexInformationProvider.managementUnitId

    /**
     * userBeneficiary, the pending-refund check, the country lookup and the default key-value item
     * all go back to the reimbursement provider.
     */
    override val userBeneficiary: Beneficiary
        get() = appReimbursementInformationProvider.userBeneficiary

    override fun hasPendingRefunds(): Boolean {
        return appReimbursementInformationProvider.hasPendingRefunds()
    }

    override fun getCountry(code: String): Country? {
        return appReimbursementInformationProvider.getCountry(code)
    }

    override val defaultKeyValueItem: GenericKeyValueItem?
        get() = appReimbursementInformationProvider.defaultKeyValueItem
}
