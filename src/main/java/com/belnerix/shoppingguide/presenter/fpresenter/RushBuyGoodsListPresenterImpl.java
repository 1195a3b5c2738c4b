package com.belnerix.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.belnerix.shoppingguide.presenter.fpresenter.contract.RushBuyGoodsListPresenter;
import com.belnerix.shoppingguide.ui.fragment.contract.RushBuyGoodsListView;
import com.belnerix.shoppingguide.util.ListPagingHelper;

/**
 * 咚咚抢: 单个场次的商品列表
 */
public class RushBuyGoodsListPresenterImpl implements RushBuyGoodsListPresenter {

    private RushBuyGoodsListView view;

    public RushBuyGoodsListPresenterImpl(RushBuyGoodsListView view) {
        this.view = view;
    }

    @Override
    public void setPageStatus(int position) {
        ListPagingHelper.onScrolled(position, null, 4, view.getHeaderLayout(), view.getHeaderTitle(),
                view.getHeaderSubtitle(), view.getSearchBar(), view.getRecyclerGoodsList());
    }

    @Override
    public void showLoading() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void requestPage(int type) {
        // 场次商品的接口还没有: 结束加载状态
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
