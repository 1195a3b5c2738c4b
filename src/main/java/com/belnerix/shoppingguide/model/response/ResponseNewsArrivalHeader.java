/*
 * Wraps the header bean for r=home/news-header together with the common status code.
 */
package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.NewsArrivalHeaderBean;

/**
 * r=home/news-header
 */
public class ResponseNewsArrivalHeader {

    private int status;
    private NewsArrivalHeaderBean data;

    public int getStatus() {
        return status;
    }

    public NewsArrivalHeaderBean getData() {
        return data;
    }
}
