/*
 * Holds a single image string, read-only through its getter.
 */
package com.belnerix.shoppingguide.model;

public class CommonDoubleElevenBean {

    private String image;

    public String getImage() {
        return image;
    }
}
