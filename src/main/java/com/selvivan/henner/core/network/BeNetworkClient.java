/*
 * Process-wide client for the beapi_ configuration, created lazily by getInstance. getInstance
 * also fetches the Retrofit bound under BE_NET_API and builds the glossary, FAQ and health
 * services from it. Extra endpoint paths are read from optional per-platform resources at
 * construction and joined to the API URL on request. Each list request is enqueued with a
 * BeResponseCallback that passes the response body straight to the caller's onSuccess with an
 * empty message. GDPR, CGU and showcase URLs get credentials inserted through buildUrl.
 */
package com.selvivan.henner.core.network;

import android.content.Context;
import android.util.Log;

import com.selvivan.henner.core.models.utilsInformation.FAQItem;
import com.selvivan.henner.core.models.utilsInformation.GlossaryItem;
import com.selvivan.henner.core.models.utilsInformation.NewsItem;
import com.selvivan.henner.core.models.utilsInformation.QuizzItem;
import com.selvivan.henner.core.network.faq.FAQService;
import com.selvivan.henner.core.network.glossary.GlossaryService;
import com.selvivan.henner.core.network.health.HealthService;

import java.util.List;

import retrofit2.Call;

public final class BeNetworkClient extends ApiConfig {

    private static volatile BeNetworkClient instance = null;
    private GlossaryService glossaryService;
    private FAQService faqService;
    private HealthService healthService;

    /**
     * Each path is null when its resource is absent.
     */
    private final String showcasePath;
    private final String publicCguPath;
    private final String memberCguPath;
    private final String faqPath;
    private final String gdprPath;
    private final String newsPath;
    private final String quizzPath;

    private BeNetworkClient(Context context) {
        super(context, "beapi_");

        // Keys are complete names such as beapi_rec_showcase_path; getPlatform is usable here
        // because the superclass constructor has already set it.
        showcasePath = readOptionalString("beapi_" + getPlatform() + "_showcase_path");
        publicCguPath = readOptionalString("beapi_" + getPlatform() + "_public_cgu_path");
        memberCguPath = readOptionalString("beapi_" + getPlatform() + "_member_cgu_path");
        faqPath = readOptionalString("beapi_" + getPlatform() + "_faq_path");
        gdprPath = readOptionalString("beapi_" + getPlatform() + "_gdpr_path");
        newsPath = readOptionalString("beapi_" + getPlatform() + "_news_path");
        quizzPath = readOptionalString("beapi_" + getPlatform() + "_quizz_path");
    }

    /**
     * The next getInstance call builds a fresh client, rereading resources and rebinding Retrofit;
     * references to the old client keep working with their old services.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * The context matters only on the first call, when the client is created; later calls return
     * the existing instance and ignore it.
     */
    public static BeNetworkClient getInstance(Context context) {
        BeNetworkClient result = instance;

        // Double-checked creation on the volatile field; Retrofit is bound once, before the
        // instance is published, so an existing instance keeps its services.
        if (result == null) {
            synchronized (BeNetworkClient.class) {
                result = instance;
                if (result == null) {
                    result = new BeNetworkClient(context);
                    // Uses the application context, which must implement KodeinAware for the
                    // lookup.
                    result.initRetrofit(context.getApplicationContext(), "BE_NET_API");
                    instance = result;
                }
            }
        }

        return result;
    }

    @Override
    void initRetrofit(Context context, String bindingTag) {
        // Must run first so that retrofit is set before the services are created from it.
        super.initRetrofit(context, bindingTag);

        glossaryService = retrofit.create(GlossaryService.class);
        faqService = retrofit.create(FAQService.class);
        healthService = retrofit.create(HealthService.class);
    }

    // Inserts the credentials as user info right after the scheme
    public String buildUrl(String url) {
        String[] urlArray = url.split("//");
        return urlArray[0] + getCredentials() + "@" + urlArray[1];
    }

    /**
     * FAQ, news and quizz pass a full URL built from the API URL and their path, without
     * credentials; the label appears in the success log message.
     */
    public void getFaq(ResponseCallback<List<FAQItem>> callback) {
        Call<List<FAQItem>> call = faqService.getFAQ(getFaqUrl());
        call.enqueue(new BeResponseCallback<>(getContext(), 200, "/faq", callback));
    }

    public String getFaqUrl() {
        return getApiUrl() + faqPath;
    }

    /**
     * GDPR, both CGU pages and the showcase go through buildUrl, so only these URLs carry the
     * credentials.
     */
    public String getGdprUrl() {
        return buildUrl(getApiUrl() + gdprPath);
    }

    public void getGlossary(ResponseCallback<List<GlossaryItem>> callback) {
        // Unlike the other list calls, the glossary passes the API path rather than a full URL.
        Call<List<GlossaryItem>> call = glossaryService.getGlossary(getApiPath());
        call.enqueue(new BeResponseCallback<>(getContext(), 200, "/glossary", callback));
    }

    public String getMemberCguUrl() {
        return buildUrl(getApiUrl() + memberCguPath);
    }

    public void getNews(ResponseCallback<List<NewsItem>> callback) {
        Call<List<NewsItem>> call = healthService.getNews(getNewsUrl());
        // News goes through the health service and is logged as /posts.
        call.enqueue(new BeResponseCallback<>(getContext(), 200, "/posts", callback));
    }

    public String getNewsUrl() {
        return getApiUrl() + newsPath;
    }

    public String getPublicCguUrl() {
        return buildUrl(getApiUrl() + publicCguPath);
    }

    public void getQuizz(ResponseCallback<List<QuizzItem>> callback) {
        Call<List<QuizzItem>> call = healthService.getQuizz(getQuizzUrl());
        call.enqueue(new BeResponseCallback<>(getContext(), 200, "/quizz", callback));
    }

    public String getQuizzUrl() {
        return getApiUrl() + quizzPath;
    }

    public String getShowcaseUrl() {
        return buildUrl(getApiUrl() + showcasePath);
    }

    /**
     * Treats every response given to handleResponse as a success and forwards the body unchanged,
     * with no status check like the one AuthenticatedCallback performs.
     */
    private static class BeResponseCallback<V> extends BaseCallback<V> {

        BeResponseCallback(Context context, int successCode, String methodName, ResponseCallback<V> callback) {
            super(context, successCode, methodName, callback);
        }

        @Override
        public void handleResponse(V response) {
            Log.d(BeResponseCallback.class.getSimpleName(), "Successful call for the '" + methodName + "' method!");
            responseCallback.onSuccess(response, "");
        }
    }
}
