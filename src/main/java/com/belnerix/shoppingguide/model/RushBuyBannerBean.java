/*
 * Holds one rush-buy banner url, read-only through its getter.
 */
package com.belnerix.shoppingguide.model;

public class RushBuyBannerBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
