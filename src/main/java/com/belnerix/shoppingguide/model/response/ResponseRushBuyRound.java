/*
 * Maps r=ddq/ddq-rounds: a status and the rounds as a bare list of RushBuyRoundBean.
 */
package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * r=ddq/ddq-rounds
 */
public class ResponseRushBuyRound {

    private int status;
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
