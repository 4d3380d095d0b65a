/*
 * Declares the two checks posted before log-in, both on the public segment of the API. Both take
 * the same request type, so one request object serves either call. One returns a structured
 * compatibility answer and the other only a string payload inside the common envelope.
 */
package com.selvivan.henner.core.network.appWSAvailability;

import com.selvivan.henner.core.network.request.CheckAppWSAvailabilityRequest;
import com.selvivan.henner.core.network.request.GenericRequest;
import com.selvivan.henner.core.network.response.AppWSAvailabilityResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Rest service interface for the public checks run before log-in (written from HennerNetClient's
 * calls, which pass the public API path).
 */
public interface AppWSAvailabilityService {

    /**
     * The answer is parsed into AppWSAvailabilityResponse rather than a bare string.
     */
    @POST("{apiPath}/public/verifier-compatibilite-application")
    Call<HennerNetResponse<AppWSAvailabilityResponse>> checkAppVersionToUpdate(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                               @Body GenericRequest<CheckAppWSAvailabilityRequest> request);

    @POST("{apiPath}/public/verifier-disponibilite-application")
    Call<HennerNetResponse<String>> checkWSAvailability(@Path(value = "apiPath", encoded = true) String apiPath,
                                                        @Body GenericRequest<CheckAppWSAvailabilityRequest> request);
}
