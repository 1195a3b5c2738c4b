/*
 * Maps r=ddq/ddq-goods: a status plus a Data holding the banner list and the goods list for the
 * requested round. Either list is null when its key is absent.
 */
package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.RushBuyBannerBean;

import java.util.List;

/**
 * r=ddq/ddq-goods
 */
public class ResponseRushBuyGoods {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<RushBuyBannerBean> banner;
        private List<GoodsNormalBean> goods;

        public List<RushBuyBannerBean> getBanner() {
            return banner;
        }

        public List<GoodsNormalBean> getGoods() {
            return goods;
        }
    }
}
