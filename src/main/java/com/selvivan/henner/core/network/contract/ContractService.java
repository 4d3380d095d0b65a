/*
 * Declares two Retrofit POST calls for contract data; each puts a path prefix into the URL without
 * escaping it and returns a Call that has not yet run.
 */
package com.selvivan.henner.core.network.contract;

import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.InsuranceCardSendModeResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ContractService {

    /**
     * Takes a raw RequestBody, so the caller builds and serializes the payload itself, unlike the
     * wrapped request used below.
     */
    @POST("{apiPath}/affilie/modifier-mode-transmission")
    Call<HennerNetResponse<InsuranceCardSendModeResponse>> sendInsuranceCardModeSetting(@Path(value = "apiPath", encoded = true) String apiPath, @Body RequestBody jwtPayload);

    /**
     * The list wrapper carries several Contract items, and the trailing slash in the path is sent
     * as written.
     */
    @POST("{apiPath}/appels-de-cotisation/")
    Call<HennerNetListResponse<Contract>> getContributionRequests(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericAuthenticatedRequest<String> jwtPayload);

}
