/*
 * Loads one category's goods page by page into a RecyclerView and keeps two sort bars, one inside
 * the list and one pinned on top, showing the same choice. goodsList is created here and handed to
 * the adapter, so showPage edits it and then notifies the adapter. Every request goes through
 * requestPage, which cancels the pending one first. loading stays true from the request until
 * showPage or showError calls endLoading. A new sort, the reload button and loadData all restart
 * at page 1, while scrolling to the end asks for currentPage + 1.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnerix.shoppingguide.adapter.RecTodayCategoryGoodsAdapter;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.response.ResponseCategoryGoods;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.presenter.fpresenter.ipresenter.IIndexTodayCategoryPresenter;
import com.belnerix.shoppingguide.ui.fragment.iview.IIndexTodayCategoryView;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnerix.shoppingguide.util.ListPagingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页 -- 今日 -- 分类
 */
public class IndexTodayCategoryPresenter implements IIndexTodayCategoryPresenter {

    private IIndexTodayCategoryView view;
    private Activity activity;
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    private RecTodayCategoryGoodsAdapter adapter;
    private int currentPage;
    /**
     * Stops the scroll listener from asking for the next page again while a request is still out.
     */
    private boolean loading;
    private Subscription subscription;

    // 列表中的和顶部固定的排序条: 选择保持一致, 按新的排序重新加载
    private GoodsListOrderByView.OnOrderChangedListener orderListener = new GoodsListOrderByView.OnOrderChangedListener() {
        @Override
        public void onOrderChanged(int order) {
            // The top bar must get the new order before the load, because requestPage reads the
            // sort from view.getOrderView(). Setting the order on the adapter keeps the in-list
            // bar showing the same choice.
            view.getOrderView().setOrder(order);
            adapter.setOrder(order);
            loadData(70002);
        }
    };

    public IndexTodayCategoryPresenter(IIndexTodayCategoryView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    @Override
    public void setPosition(int position) {
        ListPagingHelper.onScrolled(position, null, 4, view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout(), view.getRecyclerView());
    }

    @Override
    public void initList() {
        // The adapter exists only after initList runs, and both the order listener and the reply
        // handlers use it, so initList must run before any load or order change.
        adapter = new RecTodayCategoryGoodsAdapter(activity, goodsList, orderListener);
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ListPagingHelper.onScrollStateChanged(newState, view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastPosition = view.getLayoutManager().findLastVisibleItemPosition();
                setPosition(lastPosition);
                // 列表中的排序条滑出后显示顶部的排序条
                view.getOrderView().setVisibility(
                        view.getLayoutManager().findFirstVisibleItemPosition() > 1 ? View.VISIBLE : View.GONE);
                // 滑到底部加载下一页
                if (lastPosition == adapter.getItemCount() - 1 && adapter.getFooterStatus() == 1 && !loading) {
                    requestPage(currentPage + 1);
                }
            }
        });
    }

    @Override
    public void initState() {
        view.getOrderView().setVisibility(View.GONE);
        view.getOrderView().setOnOrderChangedListener(orderListener);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Only type 70002 shows the full-screen loading layout; any other type reloads page 1
        // without it.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        requestPage(1);
    }

    private void requestPage(final int page) {
        // 换排序或刷新时取消还没回来的请求, 旧的回复不再加到列表
        cancel();
        // Set before the call so that a quick burst of scroll events sends a single request.
        loading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/category-goods"));
        map.put("cid", ApiParams.encode(view.getCid()));
        // The sort is sent as the raw order from the top bar, while the route and cid pass through
        // ApiParams.encode.
        map.put("sort", view.getOrderView().getOrder());
        map.put("page", page);
        subscription = ApiClient.getService("https://api.shopguide.example/").getCategoryGoods(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryGoods>() {
                    @Override
                    public void call(ResponseCategoryGoods response) {
                        if (response.getStatus() == 0) {
                            showPage(page, response.getData());
                        } else {
                            showError(page);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        showError(page);
                    }
                });
    }

    @Override
    public void cancel() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void showPage(int page, ResponseCategoryGoods.Data data) {
        endLoading();
        // Page 1 replaces the list and the banner; later pages are appended.
        if (page == 1) {
            goodsList.clear();
            adapter.setBanner(data.getBanner());
        }
        goodsList.addAll(data.getGoods());
        // Only advanced on success, so a failed page is asked for again with the same number.
        currentPage = page;
        // Example: with a total of 50, after 40 goods are loaded the footer is 1 and more pages
        // can load; once 50 are loaded it becomes 2 and paging stops.
        adapter.setFooterStatus(goodsList.size() < data.getTotal() ? 1 : 2);
        adapter.notifyDataSetChanged();
    }

    // 第一页失败显示错误页(重新加载按钮), 之后的页在底部显示网络异常
    private void showError(int page) {
        endLoading();
        if (page == 1) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        } else {
            adapter.setFooterStatus(4);
        }
    }

    /**
     * Called on every reply, success or failure, so the loading flag, the loading layout and the
     * pull-to-refresh spinner are reset whichever way the request ends.
     */
    private void endLoading() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
