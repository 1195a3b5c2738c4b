/*
 * Maps r=search/goods: a status and a Data holding three goods lists, list, hot and title_tag, all
 * in the GoodsNormalBean shape.
 */
package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * r=search/goods
 */
public class ResponseSearchGoods {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Any of the three lists is null when its key is missing.
         */
        private List<GoodsNormalBean> list;
        private List<GoodsNormalBean> hot;
        private List<GoodsNormalBean> title_tag;

        public List<GoodsNormalBean> getList() {
            return list;
        }

        public List<GoodsNormalBean> getHot() {
            return hot;
        }

        public List<GoodsNormalBean> getTitle_tag() {
            return title_tag;
        }
    }
}
