/*
 * Wraps the document API for the hospital-help flow and holds state shared across its steps.
 * fetchForm, fetchDocument and sendPec each emit LoadingState first, then the state made by
 * passing the single response through mapResult and then mapState. The form response goes through
 * a Store that is cleared when the app state emits ON_SESSION_END. selectedDocument comes from a
 * successful form fetch and must be set before fetchDocument runs.
 */
package com.selvivan.henner.inter.hospitalhelp

import app.error.ResponseStateMapper
import app.core.crashHandler
import com.selvivan.henner.core.appstate.AppStateManager
import com.selvivan.henner.core.appstate.StateEvents as StateEvent
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.contract.Document
import com.selvivan.henner.core.network.documents.DocumentAPI
import com.selvivan.henner.core.network.request.DocumentRequest
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.request.PECRequest
import com.selvivan.henner.core.network.response.HennerNetResponse
import retrofit2.adapter.rxjava2.Result
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import org.joda.time.LocalDate

class HospitalHelpManager(
    private val documentsApi: DocumentAPI,
    appStateManager: AppStateManager,
    private val networkResultHandler: ResponseStateMapper
) {

    /**
     * Keyed by Int, but the fetcher ignores the key; fetchForm always asks for key 0, so the form
     * has one cache entry until clearForm.
     */
    private val hospitalHelpFormStore: Store<Result<HennerNetResponse<Document>>, Int> = StoreBuilder.key<Int, Result<HennerNetResponse<Document>>>()
        .fetcher { documentsApi.getPECForm(GenericAuthenticatedRequest<String>(null)) }
        .open()

    var selectedDate: LocalDate? = null
    var selectedDocument: Document? = null

    init {
        appStateManager.stateEvents
            .filter { it == StateEvent.ON_SESSION_END }
            .subscribe({ clearForm() }, crashHandler)
    }

    fun clearForm() = hospitalHelpFormStore.clear()

    fun clearSelectedDate() {
        selectedDate = null
    }

    /**
     * selectedDocument!! throws NullPointerException if no form has been fetched successfully yet.
     */
    fun fetchDocument() = documentsApi.getDocument(GenericAuthenticatedRequest(DocumentRequest(selectedDocument!!.identifierText)))
        .map { networkResultHandler.mapResult(it) }
        .map { networkResultHandler.mapState(it) }
        .toObservable()
        .startWith(LoadingState())

    fun fetchForm() = hospitalHelpFormStore.getWithResult(0)
        .map { it.value() }
        .map { networkResultHandler.mapResult(it) }
        .map { networkResultHandler.mapState(it) }
        .toObservable()
        .startWith(LoadingState())

    fun sendPec(pecRequest: PECRequest) = documentsApi.sendPEC(GenericAuthenticatedRequest(pecRequest))
        .map { networkResultHandler.mapResult(it) }
        .map { networkResultHandler.mapState(it) }
        .toObservable()
        .startWith(LoadingState())
}
