/*
 * Declares the Retrofit endpoints for refunds: list, PDF and attachment calls that POST a wrapped
 * payload and get a HennerNetResponse or HennerNetListResponse back inside Result. All of them
 * except getSentDocumentById wrap the payload in GenericAuthenticatedRequest. That one uses
 * GenericOverhaulRequest, so its caller must build the other envelope.
 */
package com.selvivan.henner.core.network

import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import com.selvivan.henner.core.models.refund.DispatchedCares
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.models.refund.RefundMissingDocumentRequest
import com.selvivan.henner.core.models.refund.request.RefundActLineAttachmentRequest
import com.selvivan.henner.core.models.refund.request.RefundPdfRequest
import com.selvivan.henner.core.models.refund.response.RefundActLineAttachmentResponse
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.request.GenericOverhaulRequest
import com.selvivan.henner.core.network.request.GetSentDocumentOfRefundWaitingProofRequest
import com.selvivan.henner.core.network.response.GetSentDocumentOfRefundWaitingProofResponse
import com.selvivan.henner.core.network.response.HennerNetListResponse
import com.selvivan.henner.core.network.response.HennerNetResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ReimbursementApi {
    /**
     * The payload is a bare String and the answer is a list of DispatchedCares.
     */
    @POST("remboursements/recuperer-repartitions-soins")
    fun getDispatchedCareList(
        @Body dispatchedCareSchemeRequest: GenericAuthenticatedRequest<String>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetListResponse<DispatchedCares>>>

    /**
     * Shares ReimbursementRecapitulativeDocument with ObradexApi.getObradexRecapitulativeDocument,
     * so a document from either endpoint goes through the same model.
     */
    @POST("remboursements/recuperer-pdf-releve")
    fun getPdf(
        @Body documentRequest: GenericAuthenticatedRequest<RefundPdfRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<ReimbursementRecapitulativeDocument>>>

    /**
     * Like getRefundRequestList, this list call returns Single instead of Observable.
     */
    @POST("remboursements/recuperer-lignes-actes")
    fun getRefundList(
        @Body reimbursementRequest: GenericAuthenticatedRequest<RefundMissingDocumentRequest>
    ): io.reactivex.Single<retrofit2.adapter.rxjava2.Result<HennerNetListResponse<Refund>>>

    /**
     * Result turns failed calls into emitted values. An HTTP error shows up as Result.response
     * with an error code, and an I/O failure shows up as Result.error.
     */
    @POST("remboursements/recuperer-piece-justificative")
    fun getSentDocumentById(
        @Body documentOfRefundRequest: GenericOverhaulRequest<GetSentDocumentOfRefundWaitingProofRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<GetSentDocumentOfRefundWaitingProofResponse>>>

    /**
     * Sends a RefundActLineAttachmentRequest and receives a RefundActLineAttachmentResponse in a
     * single-object HennerNetResponse.
     */
    @POST("remboursements/enregistrer-lignes-actes-en-attente-de-pieces-justificatives")
    fun setAttachmentsForRefund(
        @Body refundActLineAttachmentRequest: GenericAuthenticatedRequest<RefundActLineAttachmentRequest>
    ): io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<RefundActLineAttachmentResponse>>>
}
