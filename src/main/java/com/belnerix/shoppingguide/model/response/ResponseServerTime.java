/*
 * Maps r=common/server-time: a status plus a Data whose time is a long, read through getTime.
 */
package com.belnerix.shoppingguide.model.response;

/**
 * r=common/server-time
 */
public class ResponseServerTime {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private long time;

        public long getTime() {
            return time;
        }
    }
}
