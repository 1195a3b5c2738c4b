/*
 * Static helpers for a list's floating page-number button, fed from a RecyclerView's scroll
 * callbacks. onScrolled decides whether the button shows at all and fills in the page numbers.
 * onScrollStateChanged switches between the number panel and the back-to-top panel.
 */
package com.belnerix.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表的浮动页码按钮：滑过threshold后显示；滑动时显示"当前/总数"，停下时显示回到顶部。
 * 任何一个View参数都可以为null。
 */
public class ListPagingHelper {

    public static void onScrollStateChanged(int newState, LinearLayout numLayout, LinearLayout toTopLayout) {
        // While moving, the "current/total" panel is shown; at rest it is swapped for the
        // back-to-top panel.
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        setVisible(numLayout, !idle);
        setVisible(toTopLayout, idle);
    }

    /**
     * typeKey is accepted but not read by this method.
     */
    public static void onScrolled(int lastVisiblePos, String typeKey, int threshold, final RelativeLayout floatBtn,
                                  TextView current, TextView total, LinearLayout toTopLayout, final RecyclerView list) {
        // The button shows only past the threshold. Example: with threshold 10, position 10 hides
        // it and position 11 shows it.
        setVisible(floatBtn, lastVisiblePos > threshold);
        if (current != null) {
            // Positions start at 0, so the last visible position 0 displays as "1".
            current.setText(String.valueOf(lastVisiblePos + 1));
        }
        if (total != null && list != null && list.getAdapter() != null) {
            total.setText(String.valueOf(list.getAdapter().getItemCount()));
        }
        if (toTopLayout != null) {
            // A new listener replaces the old one on every scroll callback, so the newest list
            // reference is the one used.
            toTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list != null) {
                        // Any fling is stopped first; otherwise it would keep moving the list
                        // after the jump to the top.
                        list.stopScroll();
                        list.scrollToPosition(0);
                    }
                    // Hidden at once, since reaching the top puts the position under the threshold
                    // anyway.
                    setVisible(floatBtn, false);
                }
            });
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
