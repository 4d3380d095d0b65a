package com.selvivan.henner.core.network.proof;

import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.SendDorneDexRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.adapter.rxjava2.Result;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Rest service interface for proof attachments.
 */
public interface ProofAttachmentManagementService {

    /**
     * Load refunds waiting for proof attachments.
     * @return List of {@link Refund} in a {@link HennerNetListResponse}.
     */
    @POST("gestion-piece-justificatif/recuperer-lignes-actes-en-attente-de-pieces-justificatives")
    Single<Result<HennerNetListResponse<Refund>>> getRefundListWaitingProofAttachment(@Body GenericAuthenticatedRequest<String> token);

    /**
     * Send dependents' schooling certificates.
     */
    @POST("{apiPath}/gestion-piece-justificatif/envoyer-certificats-scolarite")
    Call<HennerNetResponse<String>> sendDorneDex(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericAuthenticatedRequest<SendDorneDexRequest> child);

}
