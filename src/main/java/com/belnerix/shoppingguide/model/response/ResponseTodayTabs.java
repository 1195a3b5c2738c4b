/*
 * Maps r=home/tabs: a status and the tabs of the today page as a bare list.
 */
package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.TodayTabBean;

import java.util.List;

/**
 * r=home/tabs
 */
public class ResponseTodayTabs {

    private int status;
    private List<TodayTabBean> data;

    public int getStatus() {
        return status;
    }

    public List<TodayTabBean> getData() {
        return data;
    }
}
