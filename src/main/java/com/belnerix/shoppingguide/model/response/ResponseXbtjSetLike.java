/*
 * Maps r=home/setlike: a status plus a SetLike holding an int success code for the like or unlike
 * request.
 */
package com.belnerix.shoppingguide.model.response;

/**
 * r=home/setlike
 */
public class ResponseXbtjSetLike {

    private int status;
    private SetLike data;

    public int getStatus() {
        return status;
    }

    public SetLike getData() {
        return data;
    }

    public static class SetLike {

        private int success;

        public int getSuccess() {
            return success;
        }
    }
}
