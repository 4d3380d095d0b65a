/*
 * Declares the Retrofit endpoints for refund demands. Each one POSTs a GenericAuthenticatedRequest
 * around a typed payload and gets a HennerNetResponse back. Every return type wraps the body in
 * Result, so HTTP and I/O failures arrive as emitted Result values. Callers must check them
 * through isError and response rather than in onError.
 */
package com.selvivan.henner.core.network

import com.selvivan.henner.core.models.obradex.ObradexRequest
import com.selvivan.henner.core.models.obradex.ObradexStatusRequest
import com.selvivan.henner.core.models.obradex.Eclaimings
import com.selvivan.henner.core.models.obradex.RefundDemand
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import com.selvivan.henner.core.models.obradex.request.CreateObradexRequest
import com.selvivan.henner.core.models.obradex.request.ObradexAffiliateUpdateRequest
import com.selvivan.henner.core.models.obradex.response.CreateObradexResponse
import com.selvivan.henner.core.models.obradex.response.ObradexInitializationResponse
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.HennerNetResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ObradexApi {
    /**
     * Delete, get, recapitulative document and initialize all send the same ObradexRequest
     * payload; only the path and the response type differ.
     */
    @POST("demandes-remboursement/supprimer-demande-remboursement")
    fun deleteObradex(
        @Body deleteObradexRequest: GenericAuthenticatedRequest<ObradexRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<String>>>

    /**
     * Returns a single RefundDemand, not a list response.
     */
    @POST("demandes-remboursement/recuperer-demande-remboursement")
    fun getObradex(
        @Body getObradexRequest: GenericAuthenticatedRequest<ObradexRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<RefundDemand>>>

    /**
     * The body is a ReimbursementRecapitulativeDocument, the same type that
     * ReimbursementApi.getPdf returns.
     */
    @POST("demandes-remboursement/recuperer-document-recapitulatif")
    fun getObradexRecapitulativeDocument(
        @Body getObradexRecapitualtiveDocumentRequest: GenericAuthenticatedRequest<ObradexRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<ReimbursementRecapitulativeDocument>>>

    /**
     * This is the only call here typed Single instead of Observable, so its result cannot be handled
     * the same way as the others.
     */
    @POST("demandes-remboursement/obtenir-liste-demandes-remboursement")
    fun getRefundRequestList(
        @Body getEclaimingsListRequest: GenericAuthenticatedRequest<ObradexStatusRequest>
    ): io.reactivex.Single<retrofit2.adapter.rxjava2.Result<HennerNetResponse<Eclaimings>>>

    /**
     * The answer is an ObradexInitializationResponse inside HennerNetResponse.
     */
    @POST("demandes-remboursement/initialiser-parcours")
    fun initializeObradex(
        @Body obradexRequest: GenericAuthenticatedRequest<ObradexRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<ObradexInitializationResponse>>>

    /**
     * This is the only call here whose payload is a CreateObradexRequest; the result comes back as
     * CreateObradexResponse.
     */
    @POST("demandes-remboursement/enregistrer-demande-remboursement")
    fun setNewObradex(
        @Body createNewObradexRequest: GenericAuthenticatedRequest<CreateObradexRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<CreateObradexResponse>>>

    /**
     * Like deleteObradex, the response body is a plain String inside HennerNetResponse.
     */
    @POST("demandes-remboursement/mettre-a-jour-affilie")
    fun updateBeneficiary(
        @Body obradexUpdateRequest: GenericAuthenticatedRequest<ObradexAffiliateUpdateRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<String>>>
}
