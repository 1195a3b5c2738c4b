/*
 * Exposes the widgets of the category grid in today's index. The list is a BetterRecyclerView laid
 * out by a GridLayoutManager, so vertical drags scroll the grid while horizontal swipes can pass
 * to an outer pager. Alongside it are pull-to-refresh, a floating page-number button, the loading
 * and error-reload layouts, and a sort bar.
 */
package com.belnerix.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 首页 -- 今日 -- 分类 (IndexTodayCategoryFragment) 的视图
 */
public interface IIndexTodayCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCid();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    /**
     * The sort bar whose getOrder() yields ORDER_DEFAULT, ORDER_SALES or ORDER_PRICE (0, 1 or 2)
     * and whose listener reports changes.
     */
    GoodsListOrderByView getOrderView();

    Button getReloadButton();

    View getViewCutLine();
}
