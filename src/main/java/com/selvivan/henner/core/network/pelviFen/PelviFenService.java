/*
 * Declares Retrofit POST endpoints under reseaux-soins. Three provider searches return PelviFen
 * lists. A partner search and a PDF fetch share one request type. Four calls each fetch a URL or
 * data with their own request and response pair. Every method takes the path prefix with encoded =
 * true, so a prefix containing slashes is kept as path segments. All but the last wrap their body
 * in GenericAuthenticatedRequest.
 */
package com.selvivan.henner.core.network.pelviFen;

import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.UrlDalbeviaRequest;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.models.resMed.ResMedRequest;
import com.selvivan.henner.core.models.resMed.ResMedResponse;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GenericContextOverhaulRequest;
import com.selvivan.henner.core.network.request.HospiwayUrlRequest;
import com.selvivan.henner.core.network.request.KalixiaRequest;
import com.selvivan.henner.core.network.request.PelviFenRequest;
import com.selvivan.henner.core.network.request.SanteClairRequest;
import com.selvivan.henner.core.network.response.GetURLTeladocResponse;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.HospiwayUrlResponse;
import com.selvivan.henner.core.network.response.KalixiaResponse;
import com.selvivan.henner.core.network.response.SanteClairResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Nothing runs here: a Retrofit Call can be executed only once, so the caller must clone it to
 * repeat a request.
 */
public interface PelviFenService {

    /**
     * The three searches take the same PelviFenRequest and return the same list type. Only the
     * endpoint decides which set of providers is searched.
     */
    @POST("{apiPath}/reseaux-soins/rechercher-partenaires-carte-blanche")
    Call<HennerNetListResponse<PelviFen>> getPartnerCare(@Path(value = "apiPath", encoded = true) String apiPath,
                                                            @Body GenericAuthenticatedRequest<PelviFenRequest> jwtPayload);

    /**
     * Its path matches the authorization field that MemberInformationsCallback stores through
     * setHealthcareProvidersAuthorized.
     */
    @POST("{apiPath}/reseaux-soins/rechercher-prestataires-hors-reseau")
    Call<HennerNetListResponse<PelviFen>> getProviderCare(@Path(value = "apiPath", encoded = true) String apiPath,
                                                             @Body GenericAuthenticatedRequest<PelviFenRequest> jwtPayload);

    @POST("{apiPath}/reseaux-soins/rechercher-partenaires-itelis")
    Call<HennerNetListResponse<PelviFen>> getItelisCare(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericAuthenticatedRequest<PelviFenRequest> jwtPayload);

    /**
     * Returns a single response object rather than a list, unlike the three searches above.
     */
    @POST("{apiPath}/reseaux-soins/rechercher-partenaires-resmed")
    Call<HennerNetResponse<ResMedResponse>> getResMedPartners(@Path(value = "apiPath", encoded = true) String apiPath,
                                              @Body GenericAuthenticatedRequest<ResMedRequest> jwtPayload);

    /**
     * Takes the same request type as the partner search before it, so one request object fits both
     * calls, but this one answers with a DocumentPDF.
     */
    @POST("{apiPath}/reseaux-soins/recuperer-fiche-partenaire-resmed")
    Call<HennerNetResponse<DocumentPDF>> getResMedPDF(@Path(value = "apiPath", encoded = true) String apiPath,
                                                      @Body GenericAuthenticatedRequest<ResMedRequest> jwtPayload);

    /**
     * From here, each fetch call pairs its own request type with its own response type.
     */
    @POST("{apiPath}/reseaux-soins/recuperer-donnees-kalixia")
    Call<HennerNetResponse<KalixiaResponse>> getKalixiaURL(@Path(value = "apiPath", encoded = true) String apiPath,
                                                           @Body GenericAuthenticatedRequest<KalixiaRequest> jwtPayload);

    @POST("{apiPath}/reseaux-soins/recuperer-url-sante-clair")
    Call<HennerNetResponse<SanteClairResponse>> getSanteClairURL(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                 @Body GenericAuthenticatedRequest<SanteClairRequest> jwtPayload);

    @POST("{apiPath}/reseaux-soins/recuperer-url-hospiway")
    Call<HennerNetResponse<HospiwayUrlResponse>> getHospiwayURL(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                @Body GenericAuthenticatedRequest<HospiwayUrlRequest> jwtPayload);

    /**
     * The only method here that wraps its body in GenericContextOverhaulRequest instead of
     * GenericAuthenticatedRequest.
     */
    @POST("{apiPath}/reseaux-soins/recuperer-url-dalbevia")
    Call<HennerNetResponse<GetURLTeladocResponse>> getUrlDalbevia(@Path(value = "apiPath", encoded = true) String apiPath,
                                                  @Body GenericContextOverhaulRequest<UrlDalbeviaRequest> jwtPayload);
}
