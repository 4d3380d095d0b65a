/*
 * Retrofit interface for member endpoints, each a POST whose body is a
 * GenericAuthenticatedRequest. Every call except getMemberInformation prefixes its path with
 * apiPath. apiPath is marked encoded, so slashes in it stay path separators. With apiPath api/v1,
 * for example, the details call targets api/v1/affilie/recuperer-coordonnees relative to the base
 * URL.
 */
package com.selvivan.henner.core.network;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.user.DecompteTransmissionMode;
import com.selvivan.henner.core.network.request.AffiliateCertificateRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MemberApi {

    /**
     * Has no apiPath prefix, and returns an RxJava Observable of Result, which carries network
     * failures as values instead of ending the stream with an error.
     */
    @POST("affilie/recuperer-informations")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<MemberInformationsResponse>>> getMemberInformation(
            @Body GenericAuthenticatedRequest<String> request);

    @POST("{apiPath}/affilie/recuperer-coordonnees")
    Call<HennerNetResponse<BeneficiaryDetailsResponse>> getBeneficiaryDetails(
            @Path(value = "apiPath", encoded = true) String apiPath,
            @Body GenericAuthenticatedRequest<String> beneficiaryDetailsRequests);

    /**
     * Sends the updated details and gets back only a string payload.
     */
    @POST("{apiPath}/affilie/enregistrer-coordonnees")
    Call<HennerNetResponse<String>> updateBeneficiaryDetails(
            @Path(value = "apiPath", encoded = true) String apiPath,
            @Body GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> updateBeneficiaryDetailsRequest);

    /**
     * The response data is a Document.
     */
    @POST("{apiPath}/affilie/editer-certificat-affiliation")
    Call<HennerNetResponse<Document>> getAffiliateCertificate(
            @Path(value = "apiPath", encoded = true) String apiPath,
            @Body GenericAuthenticatedRequest<AffiliateCertificateRequest> affiliateCertificateRequest);

    /**
     * Returns the list response wrapper rather than a single value.
     */
    @POST("{apiPath}/affilie/recuperer-modes-transmission-decomptes")
    Call<HennerNetListResponse<GenericKeyValueItem>> getModesTransmissionDecomptes(@Path(value = "apiPath"
            , encoded = true) String apiPath,
                                                                                   @Body GenericAuthenticatedRequest<String> requests);

    /**
     * Sends the chosen DecompteTransmissionMode and gets back a plain string payload.
     */
    @POST("{apiPath}/affilie/modifier-mode-transmission-decomptes")
    Call<HennerNetResponse<String>> updateModeTransmissionDecomptes(@Path(value = "apiPath", encoded = true)
                                                                            String apiPath,
                                                                    @Body GenericAuthenticatedRequest<DecompteTransmissionMode> modeTransmissionRequest);
}
