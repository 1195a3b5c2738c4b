/*
 * Pairs a start time, held as a long, with the list position of the first item for that time; both
 * values can be changed through setters.
 */
package com.belnerix.shoppingguide.model;

public class EveryRushSortBean {

    private long startTime;
    private int firstItemPosition;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getFirstItemPosition() {
        return firstItemPosition;
    }

    public void setFirstItemPosition(int firstItemPosition) {
        this.firstItemPosition = firstItemPosition;
    }
}
