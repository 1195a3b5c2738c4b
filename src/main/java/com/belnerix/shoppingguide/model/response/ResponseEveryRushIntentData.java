/*
 * Maps r=ddq/miu: a status and a nested Data carrying a single url string.
 */
package com.belnerix.shoppingguide.model.response;

/**
 * r=ddq/miu
 */
public class ResponseEveryRushIntentData {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
