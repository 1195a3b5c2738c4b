/*
 * A draggable frame for the home page floating ad. It stays inside its parent and still reports a
 * tap as a click. Interception takes a gesture from the children only once it has moved past the
 * touch slop, which leaves short taps to the children. The drag itself moves the view through
 * translation, using raw screen coordinates, because the view's own coordinates shift as it moves.
 */
package com.belnerix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的浮动视图（首页浮动广告），拖动时停留在父布局内，轻点仍是点击
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    /**
     * downX/downY hold the gesture's start point, for telling a drag from a tap; lastX/lastY hold
     * the previous event's point, for the incremental move.
     */
    private float downX, downY, lastX, lastY;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here too because, when a child takes the DOWN, onTouchEvent never sees it,
            // and its first MOVE must still use these values.
            downX = lastX = ev.getRawX();
            downY = lastY = ev.getRawY();
        }
        // The gesture is stolen only on a MOVE beyond the slop; after that, events go to
        // onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragged(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                // Consuming DOWN keeps the rest of the gesture coming to this view when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                // Translation is clamped so that the view stays inside the parent. Example: left
                // 20, right 120, parent width 400 gives a range of −20 to 280.
                setTranslationX(Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(),
                        getTranslationX() + ev.getRawX() - lastX)));
                setTranslationY(Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(),
                        getTranslationY() + ev.getRawY() - lastY)));
                // The drag is incremental, so the last point must advance after each move.
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // A release within the slop of the start counts as a tap, even if small moves
                // nudged the view.
                if (!isDragged(ev)) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Measured from the DOWN point, not the previous event, so slow drags are still detected.
     */
    private boolean isDragged(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
    }
}
