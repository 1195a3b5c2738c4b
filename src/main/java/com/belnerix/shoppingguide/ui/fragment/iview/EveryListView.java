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
 * 限时秒杀列表 (EveryListFragment) 的视图
 */
public interface EveryListView {

    Activity getHostActivity();

    String getSource();

    String getBannerUrl();

    SwipeToLoadLayout getRefreshLayout();

    RecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getBannerView();

    LinearLayout getProgressView();

    LinearLayout getRetryView();

    Button getRetryButton();

    RelativeLayout getPageIndicatorView();

    LinearLayout getPageNumberView();

    TextView getPageTitleView();

    TextView getPageSubtitleView();

    LinearLayout getPageContainer();
}
