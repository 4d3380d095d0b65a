package com.selvivan.henner.core.network.glossary;

import com.selvivan.henner.core.models.utilsInformation.GlossaryItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Rest service interface for the CMS glossary (written from BeNetworkClient's call, which passes
 * the API path).
 */
public interface GlossaryService {

    @GET("{apiPath}/glossary")
    Call<List<GlossaryItem>> getGlossary(@Path(value = "apiPath", encoded = true) String apiPath);
}
