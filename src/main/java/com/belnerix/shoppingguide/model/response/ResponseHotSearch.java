/*
 * Maps r=home/hot-word: a status plus a Data holding one word, not a list.
 */
package com.belnerix.shoppingguide.model.response;

/**
 * r=home/hot-word
 */
public class ResponseHotSearch {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String word;

        public String getWord() {
            return word;
        }
    }
}
