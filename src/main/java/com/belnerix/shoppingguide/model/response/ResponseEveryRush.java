/*
 * Maps r=ddq/every: a status code, with the goods list placed directly in data and no nested
 * wrapper.
 */
package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * r=ddq/every
 */
public class ResponseEveryRush {

    private int status;
    private List<EveryRushGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public List<EveryRushGoodsBean> getData() {
        return data;
    }
}
