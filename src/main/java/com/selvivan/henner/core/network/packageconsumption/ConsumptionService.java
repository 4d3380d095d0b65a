package com.selvivan.henner.core.network.packageconsumption;

import com.selvivan.henner.core.models.packageconsumption.Documents;
import com.selvivan.henner.core.models.packageconsumption.GuaranteeDocumentPDF;
import com.selvivan.henner.core.network.request.ConsumptionGuaranteeDocumentRequest;
import com.selvivan.henner.core.network.request.DocumentListerRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GetConsumptionCounterRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.PackageConsumptionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Interface of the web service calls concerning the packages consumption.
 */
public interface ConsumptionService {

    /**
     * Load guarantee consumptions.
     * @return {@link PackageConsumptionResponse} in a {@link HennerNetResponse}.
     */
    @POST("{apiPath}/remboursements/compteurs-consommations")
    Call<HennerNetResponse<PackageConsumptionResponse>> getConsumptionCounter(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericAuthenticatedRequest<GetConsumptionCounterRequest> request);

    /**
     * Load guarantee document.
     * @return {@link GuaranteeDocumentPDF} in a {@link HennerNetResponse}.
     */
    @POST("{apiPath}/documents/get-document")
    Call<HennerNetResponse<GuaranteeDocumentPDF>> getGuaranteeDocument(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericAuthenticatedRequest<ConsumptionGuaranteeDocumentRequest> request);

    /**
     * Load the documents list.
     * @return List of {@link Documents} in a {@link HennerNetListResponse}.
     */
    @POST("{apiPath}/documents/lister")
    Call<HennerNetListResponse<Documents>> getDocumentLister(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericAuthenticatedRequest<DocumentListerRequest> request);
}
