/*
 * Declares the translation endpoints for Retrofit. Callers build the Retrofit 2 or Retrofit 1
 * adapter themselves and call the method that matches it.
 */
package com.eltefen.englishtogujratitranslator.api;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The translation service: the first two through Retrofit 2 against BASE_URL1, which answer
 * [[["translation","source"]]]; translateMemory through Retrofit 1 against BASE_URL_MEMORY, which
 * answers {"responseData":{"translatedText":"…"}}.
 */
public interface TranslationApi {
    /**
     * client and dt are fixed in the path, so only the two languages and the text vary per call.
     */
    @GET("translate_a/single?client=gtx&dt=t")
    Call<JsonElement> translateSimple(@Query("sl") String from, @Query("tl") String to, @Query("q") String text);

    @GET("translate_a/single")
    Call<JsonElement> translateGoogle(@Query("client") String client, @Query("dt") String dt,
                                      @Query("sl") String sl, @Query("tl") String tl, @Query("q") String q);

    /**
     * Retrofit 1 style: it returns nothing and hands the raw response to the callback.
     */
    @retrofit.http.GET("/get")
    void translateMemory(@retrofit.http.Query("q") String q, @retrofit.http.Query("langpair") String langpair,
                         Callback<Response> callback);
}
