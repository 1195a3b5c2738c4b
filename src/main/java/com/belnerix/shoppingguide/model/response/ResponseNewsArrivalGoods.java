package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * r=home/news-goods
 */
public class ResponseNewsArrivalGoods {

    private int status;
    private List<GoodsNormalBean> data;

    public int getStatus() {
        return status;
    }

    public List<GoodsNormalBean> getData() {
        return data;
    }
}
