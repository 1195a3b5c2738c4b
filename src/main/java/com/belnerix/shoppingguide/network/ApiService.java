/*
 * Declares every request as a GET on the relative path "api", resolved against the client's base
 * url. The route travels in the r query parameter, which callers put in the params map themselves.
 * The last two methods instead fix r in the path string and take no map. Each method returns a
 * cold RxJava Observable, so nothing is sent until it is subscribed, and the caller picks the
 * threads.
 */
package com.belnerix.shoppingguide.network;

import com.belnerix.shoppingguide.model.response.ResponseAppConfig;
import com.belnerix.shoppingguide.model.response.ResponseCategoryGoods;
import com.belnerix.shoppingguide.model.response.ResponseEveryRush;
import com.belnerix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belnerix.shoppingguide.model.response.ResponseNewsArrivalHeader;
import com.belnerix.shoppingguide.model.response.ResponseRushBuyGoods;
import com.belnerix.shoppingguide.model.response.ResponseFloatAd;
import com.belnerix.shoppingguide.model.response.ResponseGoodsList;
import com.belnerix.shoppingguide.model.response.ResponseHotSearch;
import com.belnerix.shoppingguide.model.response.ResponseRushBuyRound;
import com.belnerix.shoppingguide.model.response.ResponseSearchGoods;
import com.belnerix.shoppingguide.model.response.ResponseServerTime;
import com.belnerix.shoppingguide.model.response.ResponseTodayTabs;
import com.belnerix.shoppingguide.model.response.ResponseXbtjList;
import com.belnerix.shoppingguide.model.response.ResponseXbtjSetLike;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 应用的接口: 只有一个路径, 路由是查询参数 "r"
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

    /** r=ddq/ddq-goods, round (HH:mm) */
    @GET("api")
    Observable<ResponseRushBuyGoods> getRushBuyGoods(@QueryMap Map<String, String> params);

    /** r=home/setlike, id, type (1 点赞, 0 取消) */
    @GET("api")
    Observable<ResponseXbtjSetLike> setLike(@QueryMap Map<String, String> params);

    /** r=home/tabs: 今日页的标签 */
    @GET("api")
    Observable<ResponseTodayTabs> getTodayTabs(@QueryMap Map<String, String> params);

    /** r=home/news-header: 上新页的头部各块 */
    @GET("api")
    Observable<ResponseNewsArrivalHeader> getNewsArrivalHeader(@QueryMap Map<String, String> params);

    /** r=home/news-goods, page */
    @GET("api")
    Observable<ResponseGoodsList> getNewsArrivalGoods(@QueryMap Map<String, String> params);

    /** r=nine/goods, category_tag, sort (0 综合, 1 销量, 2 价格), page */
    @GET("api")
    Observable<ResponseGoodsList> getNineGoodsList(@QueryMap Map<String, String> params);

    /** r=home/hot-word: 标题栏的热搜词 */
    @GET("api")
    Observable<ResponseHotSearch> getHotSearch(@QueryMap Map<String, String> params);

    /** r=home/float-ad: 今日页的浮动广告 */
    @GET("api")
    Observable<ResponseFloatAd> getFloatAd(@QueryMap Map<String, String> params);

    /** r=search/goods, keyword */
    @GET("api")
    Observable<ResponseSearchGoods> searchGoods(@QueryMap Map<String, String> params);

    /** r=home/category-goods, cid, sort (GoodsListOrderByView的排序), page */
    @GET("api")
    Observable<ResponseCategoryGoods> getCategoryGoods(@QueryMap Map<String, String> params);

    /** r=home/xbtj, day (往前的天数, 0 今天): 当天的小编推荐和轮播图 */
    @GET("api")
    Observable<ResponseXbtjList> getXbtjList(@QueryMap Map<String, String> params);

    /** r=goods/forecast, page */
    @GET("api")
    Observable<ResponseGoodsList> getForecastGoods(@QueryMap Map<String, String> params);

    /**
     * Takes no params map, so the route is written into the query of the relative url. Retrofit
     * keeps that query when it resolves the path against the base url.
     */
    @GET("api?r=common/server-time")
    Observable<ResponseServerTime> getServerTime();

    /**
     * Same fixed-route form. ApiClient.loadAppConfig subscribes to it on the io scheduler and
     * delivers status-0 data on the main thread.
     */
    @GET("api?r=common/config")
    Observable<ResponseAppConfig> getAppConfig();
}
