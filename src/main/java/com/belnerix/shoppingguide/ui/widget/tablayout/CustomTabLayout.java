/*
 * A horizontally scrolling tab bar that pairs with a ViewPager. setViewPager builds one TextView
 * per RoundTabItem in a single strip, wires each tab's click to select its page, and registers as
 * the pager's page listener. onPageSelected is the one place that changes the selection. It stores
 * the index in selected, recolours the tabs, scrolls the chosen tab to the centre and requests a
 * redraw. dispatchDraw then paints a 2 dp red bar under the selected tab. The pager must be set
 * before any selection is shown.
 */
package com.belnerix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 与ViewPager联动的tab条：每个RoundTabItem一个tab，显示标题，或场次时间及状态（已结束/抢购中/即将开始）。
 * 点击tab切换页面，切换页面时选中对应tab（文字变红，下方红线）。
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFFFF4965;
    private static final int COLOR_NORMAL = 0xFF333333;

    /**
     * The only child of the scroll view; every tab lives in it, and its child index equals the
     * page position.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    /**
     * The selected page index that dispatchDraw uses; it stays 0 until onPageSelected runs.
     */
    private int selected;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // With fillViewport, the strip is stretched to the full width when the tabs are narrower,
        // so the tab weights share the space.
        setFillViewport(true);
        indicatorPaint.setColor(COLOR_SELECTED);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager, List<RoundTabItem> items) {
        // The previous pager is detached first so that it can no longer move this bar's selection.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // Old tabs are removed, so calling this again rebuilds the bar from the new items.
        tabStrip.removeAllViews();
        // 12 dp converted to pixels: this is the side padding, and half of it is the top and
        // bottom padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setText(tabText(items.get(i)));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager then calls onPageSelected, which updates the tabs, so a click does
                    // not change them here.
                    viewPager.setCurrentItem(position);
                }
            });
            // Tabs wrap their text but carry weight 1, so spare width is shared out; when they
            // overflow, the strip scrolls instead.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        // Syncs the tabs with the pager's current page right away, since no page event fires for
        // the page that is already showing.
        onPageSelected(viewPager.getCurrentItem());
    }

    private static CharSequence tabText(RoundTabItem item) {
        // A plain tab, with no round, shows only its title.
        if (item.getRound() == null) {
            return item.getTitle();
        }
        // over == 1 takes priority; otherwise roundType 2 means "抢购中", and any other roundType,
        // including 1 and 3, shows "即将开始".
        String state = item.getOver() == 1 ? "已结束" : item.getRoundType() == 2 ? "抢购中" : "即将开始";
        SpannableString text = new SpannableString(item.getRound() + "\n" + state);
        // Example: round "10:00" gives the text "10:00\n抢购中", and characters 6–9 (the state) are
        // drawn at 0.75 size.
        text.setSpan(new RelativeSizeSpan(0.75f), item.getRound().length() + 1, text.length(), 0);
        return text;
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // This centres the tab. Example: tab left 300, tab width 100, bar width 400 gives a
            // scroll to x = 150. HorizontalScrollView clamps out-of-range values.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // The indicator is drawn in dispatchDraw, so the bar needs a redraw to move it.
        invalidate();
    }

    /**
     * Left empty: the indicator jumps to the new tab on selection rather than following the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn after the children so that it sits on top of the tab text.
        super.dispatchDraw(canvas);
        View tab = tabStrip.getChildAt(selected);
        if (tab != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            // Tab edges are in the strip's coordinates; the canvas is already shifted by the
            // scroll, so the bar stays under its tab.
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
