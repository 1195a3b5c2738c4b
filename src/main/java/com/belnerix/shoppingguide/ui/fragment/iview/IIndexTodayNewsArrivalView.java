/*
 * Exposes the widgets of the new-arrivals grid in today's index: the grid list and its layout
 * manager, pull-to-refresh, the floating page-number button, a cut line and the error layout.
 */
package com.belnerix.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页 -- 今日 -- 上新 (IndexTodayNewsArrivalFragment) 的视图
 */
public interface IIndexTodayNewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    View getViewCutLine();

    LinearLayout getErrorReloadLayout();

    /**
     * The only member here that is an action rather than a getter; what a retry does is up to the
     * implementing view.
     */
    void onRetry();
}
