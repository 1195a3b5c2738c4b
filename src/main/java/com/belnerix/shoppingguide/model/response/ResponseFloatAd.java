/*
 * Maps r=home/float-ad: a status and a Data holding an image string and a url string, both
 * read-only.
 */
package com.belnerix.shoppingguide.model.response;

/**
 * r=home/float-ad
 */
public class ResponseFloatAd {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
