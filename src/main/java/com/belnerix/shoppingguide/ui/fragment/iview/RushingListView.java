/*
 * Exposes the widgets of the currently-rushing list: a linear list with pull-to-refresh, the
 * empty, progress and retry views, and the floating page-number button. EveryListView extends this
 * interface and adds only a banner URL.
 */
package com.belnerix.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 正在抢列表 (EveryRushingListFragment) 的视图
 */
public interface RushingListView {

    Activity getHostActivity();

    /**
     * Returns a String that is supplied by the implementing view; nothing here reads it.
     */
    String getSource();

    SwipeToLoadLayout getRefreshLayout();

    RecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBase();

    LinearLayout getProgressView();

    LinearLayout getRetryView();

    Button getRetryButton();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();
}
