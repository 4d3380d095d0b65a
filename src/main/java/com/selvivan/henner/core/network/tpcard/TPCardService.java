/*
 * Declares the two authenticated third-party payment card calls: one fetches the card as a
 * document, and the other requests an edition of it.
 */
package com.selvivan.henner.core.network.tpcard;

import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.TPCardRequest;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.MyDemandsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Rest service interface for the third-party payment card (written from HennerNetClient's calls).
 */
public interface TPCardService {

    /**
     * The card arrives as a DocumentPDF.
     */
    @POST("{apiPath}/carte-tiers-payant/recuperer-document")
    Call<HennerNetResponse<DocumentPDF>> getTPCard(@Path(value = "apiPath", encoded = true) String apiPath,
                                                   @Body GenericAuthenticatedRequest<TPCardRequest> tpCardRequest);

    /**
     * The wildcard body type accepts any payload in the envelope, and the answer is read as the
     * demand response the form endpoints return.
     */
    @POST("{apiPath}/carte-tiers-payant/")
    Call<HennerNetResponse<MyDemandsResponse>> askTPCardEdition(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                @Body GenericAuthenticatedRequest<?> tpCardEditionRequest);
}
