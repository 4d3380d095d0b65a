/*
 * Posts a filled form to one of two endpoints. Both methods share the body and response types, so
 * the caller picks the target only by which method it calls.
 */
package com.selvivan.henner.core.network.demands;

import com.selvivan.henner.core.models.forms.BasicForm;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.MyDemandsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Rest service interface sending the demand forms (written from HennerNetClient's calls).
 */
public interface DemandsService {

    /**
     * Targets the messaging segment of the API, and the answer is the same demand response as the
     * call below.
     */
    @POST("{apiPath}/messagerie/envoyer-message")
    Call<HennerNetResponse<MyDemandsResponse>> sendMessage(@Path(value = "apiPath", encoded = true) String apiPath,
                                                           @Body GenericAuthenticatedRequest<BasicForm> message);

    /**
     * Targets the demands segment with the identical payload.
     */
    @POST("{apiPath}/demandes/envoyer-message")
    Call<HennerNetResponse<MyDemandsResponse>> sendDemandeMessage(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                  @Body GenericAuthenticatedRequest<BasicForm> message);
}
