/*
 * Opens the detail page of a goods item. It asks the API, on an IO thread, for the item's detail
 * URL through the "ddq/miu" route, then on the main thread hands a good response to PageLauncher.
 * A network failure shows a toast.
 */
package com.belnerix.shoppingguide.util.navigation;

import android.app.Activity;
import android.widget.Toast;

import com.belnerix.shoppingguide.model.IntentGoodsDetailBean;
import com.belnerix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品详情：取商品的详情页url（ddq/miu），在应用内网页打开
 */
public class GoodsDetailNavigator {

    public static void openGoodsDetail(final Activity activity, IntentGoodsDetailBean goods) {
        Map<String, Object> map = new HashMap<>();
        // Both request values are encoded through ApiParams before buildParams assembles the
        // request for this activity.
        map.put("r", ApiParams.encode("ddq/miu"));
        map.put("id", ApiParams.encode(goods.getId()));
        // Subscribing on io and observing on the main thread lets the result callbacks open pages
        // and show toasts.
        ApiClient.getService("https://api.shopguide.example/").getRushIntentData(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData data) {
                        // Only status 0 with a data body opens the page; any other response is
                        // dropped without feedback.
                        if (data != null && data.getStatus() == 0 && data.getData() != null) {
                            PageLauncher.open(activity, data.getData().getUrl(), 30000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        // This toast is shown only on a request error, not on a non-zero status.
                        Toast.makeText(activity, "网络似乎不太顺畅,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
