package com.belnerix.shoppingguide.model;

/**
 * 首页 -- 今日 tab 的一个分类 tab: 名称, 类型 (new, category, half, flash, rounds, rushing, nine, all), 分类 id, 列表 tag
 */
public class TodayTabBean {

    private String name;
    private String type;
    private String cid;
    private String tag;
    /**
     * banner is not listed in the class comment. It is a plain string like the rest.
     */
    private String banner;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCid() {
        return cid;
    }

    public String getTag() {
        return tag;
    }

    public String getBanner() {
        return banner;
    }
}
