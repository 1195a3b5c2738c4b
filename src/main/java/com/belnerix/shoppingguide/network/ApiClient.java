package com.belnerix.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client. The system property "shopguide.api", when set, is the base URL of every call
 * (the server stand-in), instead of the host the caller names.
 */
public class ApiClient {

    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService getService(String baseUrl) {
        String url = System.getProperty("shopguide.api", baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }
}
