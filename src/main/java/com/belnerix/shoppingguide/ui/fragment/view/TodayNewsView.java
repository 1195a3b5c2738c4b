/*
 * Exposes the widgets of today's index tab: the title logo and hot-search text, a grid, the page
 * pager with its tab bar, the error layout, and the draggable floating ad with its image. The
 * HackyViewPager and the item list are the argument types that CustomTabLayout.setViewPager takes,
 * so the two can be linked.
 */
package com.belnerix.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.widget.DragFloatView;
import com.belnerix.shoppingguide.ui.widget.HackyViewPager;
import com.belnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页 -- 今日 tab (IndexTodayNewsFragment) 的视图
 */
public interface TodayNewsView {

    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDesc();

    ImageView getTitleLogo();

    Activity getHostActivity();

    BaseFragment getFragment();

    GridView getGridView();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    ImageView getFloatIndexAd();

    View getCutLineIndicator();
}
