package com.selvivan.henner.core.network.faq;

import com.selvivan.henner.core.models.utilsInformation.FAQItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Rest service interface for the CMS FAQ (written from BeNetworkClient's call, which passes the
 * full URL).
 */
public interface FAQService {

    @GET
    Call<List<FAQItem>> getFAQ(@Url String faqUrl);
}
