// Stand-in for Bigkoo's ConvenientBanner (2.0.x API): a ViewPager of Holder-made pages with dots and loop.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager never turns by itself here, unlike the real banner, whose startTurning pages on a
 * timer.
 */
public class ConvenientBanner<T> extends FrameLayout {
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    private static final int LOOP_ROUNDS = 1000; // a looping pager shows this many copies of the data
    private final ViewPager pager;
    private final LinearLayout dots;
    private CBViewHolderCreator<? extends Holder<T>> creator;
    private List<T> data = new ArrayList<>();
    private int[] dotRes;
    private boolean canLoop = true;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        dots.setPadding(pad, pad, pad, pad);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { selectDot(position); }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> data) {
        this.creator = creator;
        this.data = data == null ? new ArrayList<T>() : data;
        refresh();
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (creator != null) refresh();
    }

    /** Two drawables: the unselected and the selected dot. */
    public ConvenientBanner<T> setPageIndicator(int[] drawableIds) {
        dotRes = drawableIds;
        buildDots();
        return this;
    }

    /**
     * The align argument is ignored and the dots always sit bottom centre. The real banner also
     * accepts ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT and places the dots to match.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dots.requestLayout();
        return this;
    }

    private boolean looping() { return canLoop && data.size() > 1; }

    private void refresh() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return looping() ? data.size() * LOOP_ROUNDS : data.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int real = position % data.size();
                Holder<T> holder = creator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), real, data.get(real));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(looping() ? data.size() * (LOOP_ROUNDS / 2) : 0, false);
        buildDots();
    }

    private void buildDots() {
        dots.removeAllViews();
        if (dotRes == null || dotRes.length < 2 || data.size() < 2) return;
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            dots.addView(dot);
        }
        selectDot(pager.getCurrentItem());
    }

    private void selectDot(int position) {
        int n = dots.getChildCount();
        for (int i = 0; i < n; i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(dotRes[i == position % n ? 1 : 0]);
        }
    }
}
