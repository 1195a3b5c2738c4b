/*
 * Builds and caches one Retrofit ApiService for each effective base url, using Gson to parse
 * responses and RxJava Observables for calls. loadAppConfig runs the config request on an io
 * thread and hands the result to its callback on the main thread. The cache map is shared static
 * state, guarded by the synchronized getService.
 */
package com.belnerix.shoppingguide.network;

import com.belnerix.shoppingguide.model.response.ResponseAppConfig;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Retrofit客户端。设置了系统属性 "shopguide.api" 时, 所有请求都发往它指定的地址(服务端替身),
 * 而不是调用方给出的主机。
 */
public class ApiClient {

    /**
     * Keyed by the effective url after the system property has been applied. While the property is
     * set, every caller gets the same instance whatever base url it passes.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService getService(String baseUrl) {
        String url = System.getProperty("shopguide.api", baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            // Retrofit rejects a base url that does not end in '/'; relative paths such as "api"
            // are resolved against it.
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

    /** 请求应用配置(r=common/config), 在主线程把其数据交给onConfig */
    public static void loadAppConfig(final Action1<ResponseAppConfig.Data> onConfig) {
        getService("https://api.shopguide.example/").getAppConfig()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAppConfig>() {
                    @Override
                    public void call(ResponseAppConfig response) {
                        // A non-zero status, null data or a failed request leaves onConfig
                        // uncalled; errors are only printed.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            onConfig.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
