/*
 * Shared response shape for several paged requests: a status plus the page's goods as a bare list.
 */
package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * r=nine/goods, home/news-goods, goods/forecast: a page of goods
 */
public class ResponseGoodsList {

    private int status;
    /**
     * CommonCategoryListPresenter treats an empty list as the last page.
     */
    private List<GoodsNormalBean> data;

    public int getStatus() {
        return status;
    }

    public List<GoodsNormalBean> getData() {
        return data;
    }
}
