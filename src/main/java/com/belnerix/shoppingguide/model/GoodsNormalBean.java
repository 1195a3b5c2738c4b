/*
 * Holds one goods item in the shape shared by several responses: goods lists, category goods,
 * rush-buy goods, search results and the header's hot items. Every field is read-only through
 * getters. Price, coupon value and sell count are strings, so any arithmetic needs parsing first.
 */
package com.belnerix.shoppingguide.model;

public class GoodsNormalBean {

    private String id;
    private String image;
    private String title;
    private String price;
    private String coupon_value;
    private String sell_num;
    /**
     * is_video, is_new and is_tmall are int flags, not booleans, so callers compare them against
     * numbers.
     */
    private int is_video;
    private int is_new;
    private int is_tmall;
    private String goods_tag_icon;
    private String price_tag;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getPrice_tag() {
        return price_tag;
    }
}
