/*
 * Collects goods details through setters. Implementing Serializable lets the object be stored or
 * passed as a serialized value, which requires every field to be serializable too, as these
 * Strings and the int are. Only id has a getter here.
 */
package com.belnerix.shoppingguide.model;

import java.io.Serializable;

public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String image;
    private int fromType;
    private String goodsName;
    private String price;
    private String coupon_value;
    private String sell_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }
}
