// Stand-in for Aspsine's SwipeToLoadLayout (not served by Maven Central): wraps its first child; pulling it down at the top refreshes.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Only pull to refresh is imitated. The real SwipeToLoadLayout also offers pull up to load more
 * through its own listener, and it shows header and footer views; this stub has none of these.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private final int touchSlop;
    private final float trigger; // pull distance (px) that starts a refresh
    private OnRefreshListener listener;
    private boolean refreshing, dragging;
    private float downX, downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    /** true shows the refresh position and calls the listener; false moves the content back. */
    public void setRefreshing(boolean refreshing) {
        boolean started = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        View t = target();
        if (t != null) t.animate().translationY(refreshing ? trigger : 0).setDuration(200);
        if (started && listener != null) listener.onRefresh();
    }

    /**
     * The target here is just the first child, or null. The real layout finds its children by the
     * ids swipe_refresh_header, swipe_target and swipe_load_more_footer, and fails when
     * swipe_target is missing.
     */
    private View target() { return getChildCount() > 0 ? getChildAt(0) : null; }

    private boolean canPull() {
        View t = target();
        return t != null && !refreshing && !t.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        View t = target();
        int pw = getPaddingLeft() + getPaddingRight(), ph = getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(t == null ? pw : t.getMeasuredWidth() + pw, widthSpec),
                resolveSize(t == null ? ph : t.getMeasuredHeight() + ph, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (disallow && canPull()) return; // still watch for a pull down at the top
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX(); downY = ev.getY(); dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && canPull() && dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View t = target();
        if (t == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) onInterceptTouchEvent(ev);
                if (dragging) t.setTranslationY(Math.max(0, ev.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && t.getTranslationY() >= trigger) setRefreshing(true);
                    else t.animate().translationY(refreshing ? trigger : 0).setDuration(200);
                }
                return true;
        }
        return false;
    }
}
