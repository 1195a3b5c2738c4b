/*
 * Holds the parsed header of the new-arrivals page. Each list is one header block and total is a
 * plain count. Fields have getters only, so the object does not change after parsing.
 */
package com.belnerix.shoppingguide.model;

import com.belnerix.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.List;

/**
 * 首页 -- 今日 -- 上新 列表头部: 导航, 快报, 公告, 广告, 双十一, 热销, 总数
 */
public class NewsArrivalHeaderBean {

    /**
     * Any list here is null, not empty, when the response lacks that key, so check it before
     * iterating.
     */
    private List<NewsNavigationBean> navigation;
    private List<String> news;
    private String notice;
    private List<Ad_Popularize_Data> ads;
    private List<CommonDoubleElevenBean> eleven;
    private List<GoodsNormalBean> hot;
    /**
     * Stays 0 when the response omits it.
     */
    private int total;

    public List<NewsNavigationBean> getNavigation() {
        return navigation;
    }

    public List<String> getNews() {
        return news;
    }

    public String getNotice() {
        return notice;
    }

    public List<Ad_Popularize_Data> getAds() {
        return ads;
    }

    public List<CommonDoubleElevenBean> getEleven() {
        return eleven;
    }

    public List<GoodsNormalBean> getHot() {
        return hot;
    }

    public int getTotal() {
        return total;
    }
}
