package com.priletro.pnrcheck.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String BASE_URL = "https://api.railwayapi.com/v2/";

    private static Retrofit retrofit;

    /**
     * The system property pnr.api.url, read on each call, points the client at another server;
     * the client is made again only when that address changes.
     */
    public static synchronized ApiService getApiService() {
        String baseUrl = System.getProperty("pnr.api.url", BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(ApiService.class);
    }
}
