package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * r=goods/forecast
 */
public class ResponseForecastGoods {

    private List<GoodsNormalBean> data;

    public List<GoodsNormalBean> getData() {
        return data;
    }
}
