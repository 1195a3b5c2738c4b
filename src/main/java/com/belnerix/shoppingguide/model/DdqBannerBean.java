/*
 * Holds one banner url string with a getter and a setter.
 */
package com.belnerix.shoppingguide.model;

public class DdqBannerBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
