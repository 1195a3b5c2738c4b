/*
 * Exposes the host activity and the widgets of the rush-buy goods list screen, so that code
 * outside the fragment can drive the list, pull-to-refresh, the empty, loading and error layouts,
 * and the floating page-number button. The floating-button getters return the same view types that
 * ListPagingHelper takes.
 */
package com.belnerix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnerix.shoppingguide.ui.widget.tablayout.RoundTabItem;

/**
 * 咚咚抢单场商品列表 (RushBuyGoodsListFragment) 的视图
 */
public interface RushBuyGoodsListView {

    Activity getHostActivity();

    RecyclerView getRecyclerGoodsList();

    /**
     * Returns a RoundTabItem, which is a data object for the round, not a view.
     */
    RoundTabItem getIndicator();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
