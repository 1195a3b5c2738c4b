/*
 * Holds one goods entry of the every-rush list. Fields parsed from the response are read through
 * getters only. countTime, countTag, rushRoundTag, rushingTag and isCurrent have setters, so code
 * can annotate an entry after it has been parsed. Prices, sale counts and start_time stay as text,
 * so callers must parse them before doing arithmetic.
 */
package com.belnerix.shoppingguide.model;

public class EveryRushGoodsBean {

    private String id;
    private String name;
    private String pic_url;
    private String start_time;
    /**
     * A long number, unlike start_time, which arrives as text, so comparing the two needs a
     * conversion.
     */
    private long server_time;
    private String qiang_sort;
    private String activity_type;
    private String hd_leixing;
    private String yijuhua;
    private String substract;
    private String sale_price;
    private String item_sold_num;
    /**
     * countTime and the fields after it have setters, unlike the response fields above, so they
     * can be changed in place after parsing.
     */
    private long countTime;
    private int countTag;
    private String rushRoundTag;
    private String rushingTag;
    private int isCurrent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getSubstract() {
        return substract;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public void setRushingTag(String rushingTag) {
        this.rushingTag = rushingTag;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }
}
