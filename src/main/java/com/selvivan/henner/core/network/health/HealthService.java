package com.selvivan.henner.core.network.health;

import com.selvivan.henner.core.models.utilsInformation.NewsItem;
import com.selvivan.henner.core.models.utilsInformation.QuizzItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Rest service interface for the CMS health news and quizzes (written from BeNetworkClient's
 * calls, which pass full URLs).
 */
public interface HealthService {

    @GET
    Call<List<NewsItem>> getNews(@Url String newsUrl);

    @GET
    Call<List<QuizzItem>> getQuizz(@Url String quizzUrl);
}
