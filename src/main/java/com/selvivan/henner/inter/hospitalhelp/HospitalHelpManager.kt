package com.selvivan.henner.inter.hospitalhelp

import app.error.ResponseStateMapper
import app.shared.android.resources.rx.defaultErrorHandler
import com.selvivan.henner.core.appstate.AppStateManager
import com.selvivan.henner.core.appstate.StateEvent
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.contract.Document
import com.selvivan.henner.core.network.documents.DocumentAPI
import com.selvivan.henner.core.network.request.DocumentRequest
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.request.PECRequest
import com.selvivan.henner.core.network.response.HennerNetResponse
import d.j.a.a.a.d_2
import d.k.a.a.c.a.i.y
import d.k.a.a.c.a.i.z
import org.joda.time.LocalDate

class HospitalHelpManager(
    private val documentsApi: DocumentAPI,
    appStateManager: AppStateManager,
    private val networkResultHandler: ResponseStateMapper
) {

    /**
     * Keyed by Int; fetchForm always asks for key 0, so there is a single form entry.
     */
    private val hospitalHelpFormStore: y<d_2<HennerNetResponse<Document>>, Int> = z.a<Int, d_2<HennerNetResponse<Document>>>()
        .a { documentsApi.getPECForm(GenericAuthenticatedRequest<Void>(null)) }
        .b()

    /**
     * Null means no date chosen yet; the date step then shows the call prompt.
     */
    var selectedDate: LocalDate? = null
    var selectedDocument: Document? = null

    /**
     * Ties clearForm to StateEvent.ON_SESSION_END on appStateManager.stateEvents, so a later
     * session does not reuse the form.
     */
    init {
        appStateManager.stateEvents
            .u { it == StateEvent.ON_SESSION_END }
            .N({ clearForm() }, defaultErrorHandler())
    }

    fun clearForm() = hospitalHelpFormStore.clear()

    fun clearSelectedDate() {
        selectedDate = null
    }

    /**
     * Throws if no document was selected; HospitalHelpSendController sets it when the form loads
     * successfully.
     */
    fun fetchDocument() = documentsApi.getDocument(GenericAuthenticatedRequest(DocumentRequest(selectedDocument!!.identifierText)))
        .m { networkResultHandler.mapResult(it) }
        .m { networkResultHandler.mapState(it) }
        .r()
        .L(LoadingState())

    /**
     * As in the other fetches, the response goes through mapResult, then mapState, in that order.
     */
    fun fetchForm() = hospitalHelpFormStore.a(0)
        .m { it.c() }
        .m { networkResultHandler.mapResult(it) }
        .m { networkResultHandler.mapState(it) }
        .r()
        .L(LoadingState())

    fun sendPec(pecRequest: PECRequest) = documentsApi.sendPEC(GenericAuthenticatedRequest(pecRequest))
        .m { networkResultHandler.mapResult(it) }
        .m { networkResultHandler.mapState(it) }
        .r()
        .L(LoadingState())
}
