/*
 * Retrofit interface for user account endpoints, each a POST. Temporary password and transmission
 * choice share the template apiPath/utilisateur/wmPath, so the caller's wmPath picks the final
 * segment. Unlike apiPath, wmPath is not marked encoded, so a slash inside it is escaped rather
 * than adding a path level. These two calls and authenticate send GenericRequest bodies; the
 * others send GenericAuthenticatedRequest.
 */
package com.selvivan.henner.core.network;

import com.selvivan.henner.core.network.request.AskTemporaryPasswordRequest;
import com.selvivan.henner.core.network.request.AuthenticateRequest;
import com.selvivan.henner.core.network.request.ChangePasswordRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GenericRequest;
import com.selvivan.henner.core.network.request.TransmissionChoiceRequest;
import com.selvivan.henner.core.network.request.VerifyPasswordRequest;
import com.selvivan.henner.core.network.response.AskTemporaryPasswordResponse;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserApi {
    @POST("{apiPath}/utilisateur/{wmPath}")
    Call<HennerNetResponse<AskTemporaryPasswordResponse>> askTemporaryPassword(
            @Path(value = "apiPath", encoded = true) String apiPath, @Path("wmPath") String wmPath,
            @Body GenericRequest<AskTemporaryPasswordRequest> temporaryPasswordRequest);

    /**
     * The response payload is just a string, as for verifyPassword and changePassword.
     */
    @POST("{apiPath}/utilisateur/deconnecter")
    Call<HennerNetResponse<String>> disconnect(@Path(value = "apiPath", encoded = true) String apiPath,
                                               @Body GenericAuthenticatedRequest<String> logoutRequest);

    @POST("{apiPath}/utilisateur/{wmPath}")
    Call<HennerNetResponse<String>> transmissionChoice(
            @Path(value = "apiPath", encoded = true) String apiPath, @Path("wmPath") String wmPath,
            @Body GenericRequest<TransmissionChoiceRequest> transmissionChoiceRequest);

    /**
     * Has no apiPath prefix, and returns an RxJava Observable of Result, so HTTP and network
     * failures arrive as values on the stream.
     */
    @POST("utilisateur/authentifier")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<HennerNetResponse<AuthenticateResponse>>> authenticate(
            @Body GenericRequest<AuthenticateRequest> authenticateRequest);

    @POST("{apiPath}/utilisateur/verifier-validite-mot-de-passe")
    Call<HennerNetResponse<String>> verifyPassword(
            @Path(value = "apiPath", encoded = true) String apiPath,
            @Body GenericAuthenticatedRequest<VerifyPasswordRequest> verifyPasswordRequest);

    @POST("{apiPath}/utilisateur/modifier-mot-de-passe")
    Call<HennerNetResponse<String>> changePassword(@Path(value = "apiPath", encoded = true) String apiPath,
                                                   @Body GenericAuthenticatedRequest<ChangePasswordRequest> changePasswordRequest);
}
