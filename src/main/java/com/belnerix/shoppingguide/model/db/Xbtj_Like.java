/*
 * One row of the local like table: rid is its key and is_like the stored int state. Both can be
 * changed through setters.
 */
package com.belnerix.shoppingguide.model.db;

public class Xbtj_Like {

    private String rid;
    private int is_like;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
