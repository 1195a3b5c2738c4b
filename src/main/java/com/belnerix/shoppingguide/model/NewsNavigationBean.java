package com.belnerix.shoppingguide.model;

/**
 * 首页 -- 今日 -- 上新 头部导航的一项: 名称, 网页 url, 页面代码
 */
public class NewsNavigationBean {

    private String title;
    private String url;
    /**
     * The page code is an int, unlike the string title and url.
     */
    private int code;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }
}
