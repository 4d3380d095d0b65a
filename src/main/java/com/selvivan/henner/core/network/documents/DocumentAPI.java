/*
 * Declares Retrofit document endpoints in two styles. The first two take a path prefix and return
 * a plain Call. The last three use paths relative to the base URL and return an RxJava Single
 * wrapping a Result, which holds either the response or the error rather than failing the stream.
 */
package com.selvivan.henner.core.network.documents;

import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.forms.PriorAgreementForms;
import com.selvivan.henner.core.network.request.DocumentRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.PECRequest;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.adapter.rxjava2.Result;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DocumentAPI {

    @POST("{apiPath}/documents/get-document")
    Call<HennerNetResponse<Document>> getDocument(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericAuthenticatedRequest<DocumentRequest> jwtPayload);

    @POST("{apiPath}/documents/recuperer-formulaires-demandes-ententes-prealables")
    Call<HennerNetResponse<PriorAgreementForms>> getPriorAgreements(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                    @Body GenericAuthenticatedRequest<DocumentRequest> jwtPayload);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path.
     */
    @POST("documents/recuperer-formulaire-prise-en-charge-hospitaliere")
    Single<Result<HennerNetResponse<Document>>> getPECForm(@Body GenericAuthenticatedRequest<String> jwtPayload);

    @POST("documents/enregistrer-demande-prise-en-charge-hospitaliere")
    Single<Result<HennerNetResponse<String>>> sendPEC(@Body GenericAuthenticatedRequest<PECRequest> jwtPayload);

    /**
     * Same endpoint name as the Call version above but without the prefix; Java tells the
     * overloads apart by their parameter lists.
     */
    @POST("documents/get-document")
    Single<Result<HennerNetResponse<Document>>> getDocument(@Body GenericAuthenticatedRequest<DocumentRequest> jwtPayload);

}
