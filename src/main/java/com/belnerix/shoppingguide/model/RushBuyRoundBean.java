/*
 * One round in the r=ddq/ddq-rounds list: round is text, while over, round_type and is_current are
 * int codes.
 */
package com.belnerix.shoppingguide.model;

public class RushBuyRoundBean {

    private String round;
    private int over;
    private int round_type;
    private int is_current;

    public String getRound() {
        return round;
    }

    public int getOver() {
        return over;
    }

    public int getRound_type() {
        return round_type;
    }

    public int getIs_current() {
        return is_current;
    }
}
