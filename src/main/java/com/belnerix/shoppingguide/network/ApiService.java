package com.belnerix.shoppingguide.network;

import com.belnerix.shoppingguide.model.response.ResponseEveryRush;
import com.belnerix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belnerix.shoppingguide.model.response.ResponseForecastGoods;
import com.belnerix.shoppingguide.model.response.ResponseRushBuyRound;
import com.belnerix.shoppingguide.model.response.ResponseServerTime;
import com.belnerix.shoppingguide.model.response.ResponseTodayTabs;
import com.belnerix.shoppingguide.model.response.ResponseXbtjList;
import com.belnerix.shoppingguide.model.response.ResponseXbtjSetLike;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: one path, the route is the query parameter "r".
 */
public interface ApiService {

    /** r=ddq/every, type, rob */
    @GET("api")
    Observable<ResponseEveryRush> getEveryRushList(@QueryMap Map<String, String> params);

    /** r=ddq/miu, id */
    @GET("api")
    Observable<ResponseEveryRushIntentData> getRushIntentData(@QueryMap Map<String, String> params);

    /** r=ddq/ddq-rounds */
    @GET("api")
    Observable<ResponseRushBuyRound> getRushRounds(@QueryMap Map<String, String> params);

    /** r=home/setlike, id, type (1 like, 0 unlike) */
    @GET("api")
    Observable<ResponseXbtjSetLike> setLike(@QueryMap Map<String, String> params);

    /** r=home/tabs: the Today tab's tabs */
    @GET("api")
    Observable<ResponseTodayTabs> getTodayTabs(@QueryMap Map<String, String> params);

    /** r=home/xbtj, day (days back, 0 today): that day's editor picks and the banners */
    @GET("api")
    Observable<ResponseXbtjList> getXbtjList(@QueryMap Map<String, String> params);

    /** r=goods/forecast, page */
    @GET("api")
    Observable<ResponseForecastGoods> getForecastGoods(@QueryMap Map<String, String> params);

    @GET("api?r=common/server-time")
    Observable<ResponseServerTime> getServerTime();
}
