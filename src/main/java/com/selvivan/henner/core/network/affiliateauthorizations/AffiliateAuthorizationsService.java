/*
 * Exposes two POST calls on the affiliation-rights resource that take the same authenticated
 * request envelope, so one built request can fetch either the pass data or its document. Each
 * method only builds a Retrofit Call, and nothing is sent until the caller enqueues or executes
 * it.
 */
package com.selvivan.henner.core.network.affiliateauthorizations;

import com.selvivan.henner.core.models.hennerpass.HennerPassRequest;
import com.selvivan.henner.core.models.hennerpass.HennerPassResponse;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Rest service interface for the member pass (affiliation rights), written from HennerNetClient's
 * calls.
 */
public interface AffiliateAuthorizationsService {

    /**
     * The answer holds the pass fields inside the common server envelope.
     */
    @POST("{apiPath}/droits-affiliation/recuperer-informations")
    Call<HennerNetResponse<HennerPassResponse>> getHennerPass(@Path(value = "apiPath", encoded = true) String apiPath,
                                                              @Body GenericAuthenticatedRequest<HennerPassRequest> hennerPassRequest);

    @POST("{apiPath}/droits-affiliation/recuperer-document")
    Call<HennerNetResponse<DocumentPDF>> getHennerPassPDF(@Path(value = "apiPath", encoded = true) String apiPath,
                                                          @Body GenericAuthenticatedRequest<HennerPassRequest> hennerPassRequest);
}
