/*
 * Declares the Retrofit POST endpoints for the member's own data. The reads cover member
 * information, contact details, bank field lists and decompte transmission modes. The writes save
 * contact details, email, transmission mode and new beneficiaries. Every method takes the path
 * prefix with encoded = true, so slashes in it stay path separators. Each also takes a
 * GenericAuthenticatedRequest body whose type parameter is the payload, and returns a Call that
 * has not run yet, which the caller must enqueue or execute.
 */
package com.selvivan.henner.core.network.member;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.user.DecompteTransmissionMode;
import com.selvivan.henner.core.network.request.AddNewBeneficiaryRequest;
import com.selvivan.henner.core.network.request.AffiliateCertificateRequest;
import com.selvivan.henner.core.network.request.AskBankDetailFieldListRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.response.BankDetailFieldListResponse;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MemberService {

    /**
     * The reply is the MemberInformationsResponse that MemberInformationsCallback loads into the
     * session.
     */
    @POST("{apiPath}/affilie/recuperer-informations")
    Call<HennerNetResponse<MemberInformationsResponse>> getMemberInformations(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                              @Body GenericAuthenticatedRequest<String> jwtPayload);

    @POST("{apiPath}/affilie/recuperer-coordonnees")
    Call<HennerNetResponse<BeneficiaryDetailsResponse>> getBeneficiaryDetails(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                              @Body GenericAuthenticatedRequest<String> jwtPayload);

    /**
     * This method and the next both send UpdateBeneficiaryDetailsRequest; only the endpoint path
     * differs, and both answer with a plain String.
     */
    @POST("{apiPath}/affilie/enregistrer-coordonnees")
    Call<HennerNetResponse<String>> updateBeneficiaryDetails(@Path(value = "apiPath", encoded = true) String apiPath,
                                                             @Body GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> jwtPayload);

    @POST("{apiPath}/affilie/enregistrer-courriel")
    Call<HennerNetResponse<String>> updateBeneficiaryCourrielDetails(@Path(value = "apiPath", encoded = true) String apiPath,
                                                             @Body GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> jwtPayload);

    @POST("{apiPath}/affilie/recuperer-liste-champs-coordonnees-bancaires")
    Call<HennerNetResponse<BankDetailFieldListResponse>> getBankDetailFieldList(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                                 @Body GenericAuthenticatedRequest<AskBankDetailFieldListRequest> jwtPayload);

    /**
     * Returns the list wrapper of key-value items rather than a single object.
     */
    @POST("{apiPath}/affilie/recuperer-modes-transmission-decomptes")
    Call<HennerNetListResponse<GenericKeyValueItem>> getModesTransmissionDecomptes(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                                   @Body GenericAuthenticatedRequest<String> jwtPayload);

    /**
     * Returns a Document, the same model that the document endpoints return.
     */
    @POST("{apiPath}/affilie/editer-certificat-affiliation")
    Call<HennerNetResponse<Document>> getAffiliateCertificate(@Path(value = "apiPath", encoded = true) String apiPath,
                                                              @Body GenericAuthenticatedRequest<AffiliateCertificateRequest> jwtPayload);

    /**
     * Sends the DecompteTransmissionMode model itself as the payload, with no separate request
     * class.
     */
    @POST("{apiPath}/affilie/modifier-mode-transmission-decomptes")
    Call<HennerNetResponse<String>> updateModeTransmissionDecomptes(@Path(value = "apiPath", encoded = true) String apiPath,
                                                                    @Body GenericAuthenticatedRequest<DecompteTransmissionMode> jwtPayload);

    /**
     * Like the other writes here, it answers with HennerNetResponse<String>, so the reply carries
     * no structured data.
     */
    @POST("{apiPath}/affilie/ajouter-beneficiaire")
    Call<HennerNetResponse<String>> addNewBeneficiary(@Path(value = "apiPath", encoded = true) String apiPath,
                                                    @Body GenericAuthenticatedRequest<AddNewBeneficiaryRequest> jwtPayload);

}
