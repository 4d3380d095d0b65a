/*
 * Declares the user account calls, each a POST under apiPath. Log-in and the two temporary
 * password steps wrap their body in GenericRequest, while log-out and the two password calls use
 * GenericAuthenticatedRequest. apiPath is inserted with encoded = true, so slashes in it stay path
 * separators. wmPath has no such flag, so Retrofit percent-encodes it and it can only name a
 * single path segment. All answers come in the common response envelope, most with a string
 * payload.
 */
package com.selvivan.henner.core.network.user;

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

/**
 * Rest service interface for the user endpoints of HennerNetClient (written from its calls; same
 * paths as UserApi, all prefixed by apiPath).
 */
public interface UserService {

    /**
     * Posts the credentials in a GenericRequest envelope, and the answer is parsed into
     * AuthenticateResponse.
     */
    @POST("{apiPath}/utilisateur/authentifier")
    Call<HennerNetResponse<AuthenticateResponse>> authenticate(@Path(value = "apiPath", encoded = true) String apiPath,
                                                               @Body GenericRequest<AuthenticateRequest> authenticateRequest);

    /**
     * wmPath selects step 1 of the temporary password or of the password reset.
     */
    @POST("{apiPath}/utilisateur/{wmPath}")
    Call<HennerNetResponse<AskTemporaryPasswordResponse>> askTemporaryPassword(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                               @Path("wmPath") String wmPath,
                                                                               @Body GenericRequest<AskTemporaryPasswordRequest> temporaryPasswordRequest);

    /**
     * wmPath selects step 2 of the temporary password or of the password reset.
     */
    @POST("{apiPath}/utilisateur/{wmPath}")
    Call<HennerNetResponse<String>> transmissionChoice(@Path(value = "apiPath", encoded = true) String apiPath,
                                                       @Path("wmPath") String wmPath,
                                                       @Body GenericRequest<TransmissionChoiceRequest> transmissionChoiceRequest);

    /**
     * Posts a plain string payload in the authenticated envelope and gets a string answer.
     */
    @POST("{apiPath}/utilisateur/deconnecter")
    Call<HennerNetResponse<String>> disconnect(@Path(value = "apiPath", encoded = true) String apiPath,
                                               @Body GenericAuthenticatedRequest<String> logoutRequest);

    /**
     * Posts a VerifyPasswordRequest to the password validity path; like the calls around it, the
     * answer payload is a string.
     */
    @POST("{apiPath}/utilisateur/verifier-validite-mot-de-passe")
    Call<HennerNetResponse<String>> verifyPassword(@Path(value = "apiPath", encoded = true) String apiPath,
                                                   @Body GenericAuthenticatedRequest<VerifyPasswordRequest> verifyPasswordRequest);

    /**
     * Posts the ChangePasswordRequest to the password change path, and the answer payload is a
     * string.
     */
    @POST("{apiPath}/utilisateur/modifier-mot-de-passe")
    Call<HennerNetResponse<String>> changePassword(@Path(value = "apiPath", encoded = true) String apiPath,
                                                   @Body GenericAuthenticatedRequest<ChangePasswordRequest> changePasswordRequest);
}
