/*
 * Shows forecast goods in a two-column grid with pull-to-refresh and paging. loadPage handles
 * every load: page 1 on first visibility with an empty list or on refresh, and page + 1 when
 * scrolling reaches the footer while its state is 1. Every request first sets the footer state to
 * 0, so scroll events during a request don't start another load. The reply then sets the state to
 * 2 for an empty page, 1 otherwise, and 4 on failure. page holds the last page that came back.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnerix.shoppingguide.adapter.RecForecastGoodsListAdapter;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.IntentGoodsDetailBean;
import com.belnerix.shoppingguide.model.response.ResponseGoodsList;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.ui.fragment.base.SwipeListFragment;
import com.belnerix.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页 -- 今日 -- 预告
 */
public class ForecastFragment extends SwipeListFragment {

    private GridLayoutManager layoutManager;
    private RecForecastGoodsListAdapter adapter;
    /**
     * Shared with the adapter; a page 1 reply replaces this reference with the response list and
     * passes the new list to the adapter.
     */
    private List<GoodsNormalBean> goods = new ArrayList<>();
    private int page;

    @Override
    protected void initView() {
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecForecastGoodsListAdapter(activity, goods);
        adapter.setOnItemClickListener(new RecForecastGoodsListAdapter.ForecastItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
                detail.setId(adapter.getItem(position).getId());
                GoodsDetailNavigator.openGoodsDetail(activity, detail);
            }
        });
        recyclerView.setAdapter(adapter);
        // 滑到底部（footer可见）时加载下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // goods.size() is the first position after the goods; for example, with 20 goods,
                // a last visible position of 20 or more loads the next page.
                if (adapter.getFooterLoadState() == 1 && layoutManager.findLastVisibleItemPosition() >= goods.size()) {
                    loadPage(page + 1);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // This check keeps a return to the tab from reloading data that is already shown.
        if (goods.isEmpty()) {
            loadPage(1);
        }
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    // 第一页替换列表，之后的接在后面；空页即已全部加载
    private void loadPage(final int page) {
        adapter.setFooterLoadState(0);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("goods/forecast"));
        map.put("page", ApiParams.encode("" + page));
        ApiClient.getService("https://api.shopguide.example/").getForecastGoods(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        swipeToLoadLayout.setRefreshing(false);
                        // page changes only on success, so a failed page is not counted as loaded.
                        ForecastFragment.this.page = page;
                        if (page == 1) {
                            goods = response.getData();
                            adapter.setGoods(goods);
                        } else {
                            adapter.addGoods(response.getData());
                        }
                        // An empty page marks the end: state 2 stops the scroll listener from
                        // loading more.
                        adapter.setFooterLoadState(response.getData().isEmpty() ? 2 : 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        swipeToLoadLayout.setRefreshing(false);
                        adapter.setFooterLoadState(4);
                        e.printStackTrace();
                    }
                });
    }
}
