/*
 * Declares the two Google Places web service calls, a nearby search and the details of one place.
 * All arguments are query parameters, and the API key is sent as the key parameter on each call.
 */
package com.selvivan.henner.core.network.googleMapSearch;

import com.selvivan.henner.core.models.resMed.GoogleDetailsResult;
import com.selvivan.henner.core.models.resMed.GoogleSearchResult;
import com.selvivan.henner.core.network.response.GooglePlaceDetailsResponse;
import com.selvivan.henner.core.network.response.GoogleSearchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Rest service interface for the Google Places web API (written from GoogleMapsClient's calls).
 */
public interface GoogleSearchService {

    /**
     * Retrofit omits a query parameter whose value is null, so a null keyword or language is not
     * sent, while the primitive radius always is.
     */
    @GET("maps/api/place/nearbysearch/json")
    Call<GoogleSearchResponse<GoogleSearchResult>> getResults(@Query("location") String location,
                                                             @Query("radius") int radius,
                                                             @Query("keyword") String keyword,
                                                             @Query("language") String language,
                                                             @Query("key") String apiKey);

    /**
     * Looks up one place by its place_id, in the requested language.
     */
    @GET("maps/api/place/details/json")
    Call<GooglePlaceDetailsResponse<GoogleDetailsResult>> getResultDetails(@Query("language") String language,
                                                                           @Query("place_id") String placeId,
                                                                           @Query("key") String apiKey);
}
