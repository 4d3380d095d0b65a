package com.selvivan.henner.core.network.referenceTable;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.referenceTable.ResMedNetworkPartnerTypeSpeciality;
import com.selvivan.henner.core.network.request.GenericRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Rest service interface to load reference tables.
 */
public interface ReferenceTableService {

    /**
     * Retrieve all reference tables.
     */
    @POST("{apiPath}/referentiel/recuperer-tout")
    Call<HennerNetResponse<ReferenceTable>> getFullReferenceTable(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericRequest<String> token);

    /**
     * Retrieve the country reference table.
     */
    @POST("{apiPath}/referentiel/recuperer-pays")
    Call<HennerNetListResponse<Country>> getCountryReferenceTable(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericRequest<String> token);

    /**
     * Retrieve the city by country reference table.
     */
    @POST("{apiPath}/referentiel/recuperer-villes-par-pays")
    Call<HennerNetListResponse<Country>> getCityByCountryReferenceTable(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericRequest<String> token);

    /**
     * Retrieve the membership certificate languages reference table.
     */
    @POST("{apiPath}/referentiel/recuperer-langues-certificats-affiliation")
    Call<HennerNetListResponse<GenericKeyValueItem>> getMembershipCertificateLanguages(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericRequest<String> token);

    /**
     * Retrieve the resmed network partner type speciality reference table.
     */
    @POST("{apiPath}/referentiel/recuperer-specialites-types-partenaires-reseau-resmed")
    Call<HennerNetResponse<ResMedNetworkPartnerTypeSpeciality>> loadResMedNetworkPartnerTypeSpeciality(@Path(value = "apiPath", encoded = true) String apiPath, @Body GenericRequest<String> token);
}
