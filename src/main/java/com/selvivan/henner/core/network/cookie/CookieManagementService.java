/*
 * Declares one Retrofit POST that records the user's cookie consent. The caller supplies an
 * already built RequestBody and the path prefix, which Retrofit inserts without escaping its
 * slashes.
 */
package com.selvivan.henner.core.network.cookie;

import com.selvivan.henner.core.network.response.HennerNetResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CookieManagementService {

    @POST("{apiPath}/public/enregistrer-consentement-cookies")
    Call<HennerNetResponse<String>> saveCookiesConsent(@Path(value = "apiPath", encoded = true) String apiPath,
                                                       @Body RequestBody jwtPayload);

}
