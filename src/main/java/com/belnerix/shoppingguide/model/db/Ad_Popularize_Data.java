/*
 * Holds one ad image url, read-only. It is the element type of the header's ads list.
 */
package com.belnerix.shoppingguide.model.db;

public class Ad_Popularize_Data {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
