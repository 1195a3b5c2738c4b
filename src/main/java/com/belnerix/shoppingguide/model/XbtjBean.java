/*
 * One editor-recommendation entry from r=home/xbtj. Most fields are read-only after parsing.
 * like_num and is_like have setters, so the like count and state can be changed on the existing
 * object without reloading the list.
 */
package com.belnerix.shoppingguide.model;

import java.util.List;

public class XbtjBean {

    private String rid;
    private int type;
    private String head;
    private String nickname;
    private String start_time;
    private String content;
    private String cover_pic;
    private String video_url;
    /**
     * Null when the response has no pic_list key, so check it before reading images.
     */
    private List<String> pic_list;
    private String d_title;
    /**
     * xiaoliang, yuanjia and quan_jine are kept as strings, like the prices in GoodsNormalBean.
     */
    private String xiaoliang;
    private String yuanjia;
    private String quan_jine;
    /**
     * A long, so large counts cannot overflow an int.
     */
    private long like_num;
    private int is_like;

    public String getRid() {
        return rid;
    }

    public int getType() {
        return type;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getContent() {
        return content;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getD_title() {
        return d_title;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public String getQuan_jine() {
        return quan_jine;
    }

    public long getLike_num() {
        return like_num;
    }

    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
