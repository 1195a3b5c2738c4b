/*
 * A Serializable tab model. It is either a plain title, or a rush-buy round with a time, an ended
 * flag and a round type that CustomTabLayout turns into a state label.
 */
package com.belnerix.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * 一个tab：标题，或咚咚抢的一个场次（时间、是否结束、场次类型 1已结束 2抢购中 3即将开始）
 */
public class RoundTabItem implements Serializable {

    private String title;
    private String round;
    /**
     * CustomTabLayout treats the value 1 as ended; any other value is not ended.
     */
    private int over;
    /**
     * Only 2 is tested by CustomTabLayout (it shows "抢购中"); other values show "即将开始" unless over
     * is 1.
     */
    private int roundType;

    /** 标题；场次tab为场次时间 */
    public String getTitle() {
        // A round-only tab falls back to its round time as its title.
        return title != null ? title : round;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public int getRoundType() {
        return roundType;
    }

    public void setRoundType(int roundType) {
        this.roundType = roundType;
    }
}
