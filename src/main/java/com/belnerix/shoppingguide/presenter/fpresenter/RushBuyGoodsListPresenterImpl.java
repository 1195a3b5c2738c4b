/*
 * Drives the list for one rush-buy round. The constructor attaches a scroll listener to the view's
 * goods list. requestPage fetches that round's banner and goods on an IO thread and handles the
 * reply on the main thread, passing it to showGoods or showError. The adapter field is the only
 * state kept between calls. It stays null until the first successful load, and showError uses that
 * to decide between a footer error and the full reload layout, whose button calls showLoading and
 * then requestPage again.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnerix.shoppingguide.adapter.RecRushBuyGoodsListAdapter;
import com.belnerix.shoppingguide.model.IntentGoodsDetailBean;
import com.belnerix.shoppingguide.model.response.ResponseRushBuyGoods;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.RushBuyGoodsListPresenter;
import com.belnerix.shoppingguide.ui.fragment.contract.RushBuyGoodsListView;
import com.belnerix.shoppingguide.util.ListPagingHelper;
import com.belnerix.shoppingguide.util.navigation.GoodsDetailNavigator;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 咚咚抢: 单个场次的banner和商品列表
 */
public class RushBuyGoodsListPresenterImpl implements RushBuyGoodsListPresenter {

    private RushBuyGoodsListView view;
    private RecRushBuyGoodsListAdapter adapter;

    public RushBuyGoodsListPresenterImpl(final RushBuyGoodsListView view) {
        this.view = view;
        // The listener is registered once, in the constructor, so the view must already return its
        // RecyclerView when the presenter is built.
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ListPagingHelper.onScrollStateChanged(newState, view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recomputes the paging indicator on every scroll event from the last visible
                // position.
                setPageStatus(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void setPageStatus(int position) {
        ListPagingHelper.onScrolled(position, null, 4, view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout(), view.getRecyclerGoodsList());
    }

    @Override
    public void showLoading() {
        // Hiding the error layout first keeps a retry from showing both layouts at once.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    /** 70004 首次加载，70001 下拉刷新 */
    @Override
    public void requestPage(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("ddq/ddq-goods"));
        // The round is read from the indicator at request time, so a refresh asks for whichever
        // round is current.
        map.put("round", ApiParams.encode(view.getIndicator().getRound()));
        ApiClient.getService("https://api.shopguide.example/").getRushBuyGoods
                (ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyGoods>() {
                    @Override
                    public void call(ResponseRushBuyGoods response) {
                        // A null reply or any non-zero status is handled the same way as a network
                        // failure.
                        if (response != null && response.getStatus() == 0) {
                            showGoods(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        showError();
                    }
                });
    }

    private void showGoods(ResponseRushBuyGoods.Data data) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // Each successful load builds a new adapter, so a refresh replaces the list instead of
        // appending to it.
        adapter = new RecRushBuyGoodsListAdapter(view.getHostActivity(), data.getBanner(), data.getGoods());
        adapter.setItemClickListener(new RecRushBuyGoodsListAdapter.GoodsClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //商品详情
                IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
                // Reads the adapter field when the click happens, so it always uses the most
                // recently set adapter.
                goods.setId(adapter.getGoodsAt(position).getId());
                GoodsDetailNavigator.openGoodsDetail(view.getHostActivity(), goods);
            }
        });
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The empty layout depends only on the goods list, so it shows even when a banner came
        // back.
        view.getEmptyLayout().setVisibility(data.getGoods().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 已有列表时在底部显示网络异常，否则显示重新加载 */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // Once a list is shown, an error only changes the footer and the list stays; the reload
        // layout and its listener are used only when nothing has loaded yet.
        if (adapter != null) {
            adapter.setFooterStatus(4);
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Retries as a first load, after showLoading has swapped the error layout for the
                // loading one.
                requestPage(70004);
            }
        });
    }
}
