package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * r=nine/goods
 */
public class ResponseNineGoods {

    private int status;
    private List<GoodsNormalBean> data;

    public int getStatus() {
        return status;
    }

    public List<GoodsNormalBean> getData() {
        return data;
    }
}
