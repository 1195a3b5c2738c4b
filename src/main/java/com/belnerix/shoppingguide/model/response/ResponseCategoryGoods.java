/*
 * Maps the category-goods response: a status, and a Data holding the category banner, a total
 * count and one page of goods.
 */
package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * r=home/category-goods
 */
public class ResponseCategoryGoods {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String banner;
        private int total;
        /**
         * Null if the response has no goods key.
         */
        private List<GoodsNormalBean> goods;

        public String getBanner() {
            return banner;
        }

        public int getTotal() {
            return total;
        }

        public List<GoodsNormalBean> getGoods() {
            return goods;
        }
    }
}
