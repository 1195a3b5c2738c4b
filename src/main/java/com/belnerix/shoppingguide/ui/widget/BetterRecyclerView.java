/*
 * A RecyclerView that declines to intercept a move whose direction its layout manager cannot
 * scroll. A vertical list inside a horizontal pager then leaves sideways swipes to the pager. The
 * start point is recorded on ACTION_DOWN, and each later ACTION_MOVE is compared against it.
 */
package com.belnerix.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只在自己能滑动的方向上拦截手势的RecyclerView：纵向列表不抢外层ViewPager的横向滑动
 */
public class BetterRecyclerView extends RecyclerView {

    private final int touchSlop;
    /**
     * Coordinates of the last ACTION_DOWN, in this view's own coordinates. Every later move is
     * measured from here.
     */
    private float downX, downY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollState() != SCROLL_STATE_DRAGGING
                && getLayoutManager() != null) {
            // This branch runs only before the list starts dragging and only when a layout manager
            // is set; once a drag has begun, super handles it unchanged.
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            // Example: slop 8, dx 20, dy 5 makes the move horizontal. If dx and dy are both within
            // the slop, or equal, neither flag is set and super decides.
            boolean horizontal = dx > touchSlop && dx > dy;
            boolean vertical = dy > touchSlop && dy > dx;
            if ((horizontal && !getLayoutManager().canScrollHorizontally())
                    || (vertical && !getLayoutManager().canScrollVertically())) {
                // Returning false skips super's interception, so the touch stays available for a
                // parent, such as a pager, to take.
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
