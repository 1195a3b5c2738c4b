/*
 * Keeps the running application instance in a static field, which onCreate sets. It also builds
 * one HttpProxyCacheServer per application on first request, stores it on that instance and
 * returns it from getProxy.
 */
package com.belnerix.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 应用入口：保存应用实例和视频缓存代理
 */
public class GuideApplication extends Application {

    private static GuideApplication instance;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GuideApplication getInstance() {
        return instance;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The context's application context must be a GuideApplication or this cast throws; the
        // first call creates the proxy and later calls return the same object.
        GuideApplication app = (GuideApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
