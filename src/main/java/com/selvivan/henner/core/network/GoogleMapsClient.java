/*
 * Process-wide client for Google Places nearby search and place details, created once by
 * getInstance. getInstance binds the Retrofit tagged GOOGLE_WEB_API and creates a
 * GoogleSearchService from it. The API key is read from resources at construction and passed with
 * every request. Results reach the caller unchanged, with an empty message.
 */
package com.selvivan.henner.core.network;

import android.content.Context;

import app.resources.ResourceIds;
import com.selvivan.henner.core.models.resMed.GoogleDetailsResult;
import com.selvivan.henner.core.models.resMed.GoogleSearchResult;
import com.selvivan.henner.core.network.googleMapSearch.GoogleSearchService;
import com.selvivan.henner.core.network.response.GooglePlaceDetailsResponse;
import com.selvivan.henner.core.network.response.GoogleSearchResponse;

import retrofit2.Call;

public class GoogleMapsClient extends ApiConfig {

    private static volatile GoogleMapsClient instance = null;
    private final String apiKey;
    private GoogleSearchService searchService;

    private GoogleMapsClient(Context context) {
        // Uses the explicit-value constructor, so no resource lookup builds the configuration, and
        // the path and credentials stay null.
        super(context, "https://maps.googleapis.com", null, null);
        this.apiKey = context.getString(ResourceIds.googleApiKey);
    }

    /**
     * Only the first call's context is used; no reset exists, so the client and its key last for
     * the life of the process.
     */
    public static GoogleMapsClient getInstance(Context context) {
        GoogleMapsClient result = instance;
        if (result == null) {
            synchronized (GoogleMapsClient.class) {
                result = instance;
                if (result == null) {
                    result = new GoogleMapsClient(context);
                    // Bound once, before the instance is published, under the "GOOGLE_WEB_API" tag.
                    result.initRetrofit(context.getApplicationContext(), "GOOGLE_WEB_API");
                    instance = result;
                }
            }
        }

        return result;
    }

    @Override
    void initRetrofit(Context context, String bindingTag) {
        // Sets retrofit before the service is created from it.
        super.initRetrofit(context, bindingTag);

        searchService = retrofit.create(GoogleSearchService.class);
    }

    public void nearbySearch(String location, String language, String keyword, ResponseCallback<GoogleSearchResponse<GoogleSearchResult>> callback) {
        // The radius is fixed at 5000, which the Places API reads as meters; the service takes
        // keyword before language, unlike this method's parameters.
        Call<GoogleSearchResponse<GoogleSearchResult>> call = searchService.getResults(location, 5000, keyword, language, apiKey);
        call.enqueue(new GoogleResponseCallback<>(getContext(), 200, "/maps/api/place/nearbysearch/json", callback));
    }

    public void getPlaceDetails(String placeId, String language, ResponseCallback<GooglePlaceDetailsResponse<GoogleDetailsResult>> callback) {
        // The service expects language first and place id second, the reverse of this method's
        // parameters.
        Call<GooglePlaceDetailsResponse<GoogleDetailsResult>> call = searchService.getResultDetails(language, placeId, apiKey);
        call.enqueue(new GoogleResponseCallback<>(getContext(), 200, "/maps/api/place/details/json", callback));
    }

    /**
     * Forwards every response body to onSuccess without logging or status checks.
     */
    private static class GoogleResponseCallback<V> extends BaseCallback<V> {

        GoogleResponseCallback(Context context, int successCode, String methodName, ResponseCallback<V> callback) {
            super(context, successCode, methodName, callback);
        }

        @Override
        public void handleResponse(V response) {
            responseCallback.onSuccess(response, "");
        }
    }
}
