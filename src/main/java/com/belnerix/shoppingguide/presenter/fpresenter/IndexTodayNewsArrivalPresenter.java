/*
 * Shows the new-arrivals tab: a header followed by a paged goods list held by the adapter.
 * refreshData fetches the header and, only when that succeeds, page 1 through loadGoods(1,
 * header), which replaces the adapter content. Scrolling to the end loads currentPage + 1 through
 * the one-argument loadGoods, which appends. Both subscriptions are kept so that cancel can drop
 * replies still out. The adapter's footer status is the shared paging state: 0 while a page loads,
 * 1 after a non-empty page, 2 after an empty page and 4 after a failure.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.RecNewsArrivalGoodsListAdapter;
import com.belnerix.shoppingguide.model.NewsArrivalHeaderBean;
import com.belnerix.shoppingguide.model.response.ResponseGoodsList;
import com.belnerix.shoppingguide.model.response.ResponseNewsArrivalHeader;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.presenter.fpresenter.ipresenter.IIndexTodayNewsArrivalPresenter;
import com.belnerix.shoppingguide.ui.fragment.iview.IIndexTodayNewsArrivalView;
import com.belnerix.shoppingguide.util.ListPagingHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页 -- 今日 -- 上新: 头部和分页的商品列表
 */
public class IndexTodayNewsArrivalPresenter implements IIndexTodayNewsArrivalPresenter {

    private Activity activity;
    private IIndexTodayNewsArrivalView view;
    private RecNewsArrivalGoodsListAdapter adapter;
    // 已加载的页数
    private int currentPage;
    // 正在加载的头部和一页商品
    private Subscription headerSubscription, goodsSubscription;

    public IndexTodayNewsArrivalPresenter(IIndexTodayNewsArrivalView view) {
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
        // Must run before refreshData, since every reply handler uses the adapter.
        adapter = new RecNewsArrivalGoodsListAdapter(activity);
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
                // 滑到底部: 加载下一页 (网络异常后再次上滑时重试)
                int footerStatus = adapter.getFooterStatus();
                // Operator precedence makes this status 1, or status 4 with dy > 0. After a
                // failure, the retry only happens when the user scrolls further down, not on
                // scroll events with dy 0.
                if (lastPosition == adapter.getItemCount() - 1 && (footerStatus == 1 || footerStatus == 4 && dy > 0)) {
                    // 滚动回调中不能改动列表: 稍后加载, 只加载一次
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Several scroll events may post runnables before the first one runs.
                            // The first one's loadGoods sets status 0, so the others see 0 and
                            // skip, and each page is requested once.
                            if (adapter.getFooterStatus() != 0) {
                                loadGoods(currentPage + 1);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void refreshData() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // 刷新时取消还在加载的下一页, 旧的一页不再加到刷新后的列表
        cancel();
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/news-header"));
        headerSubscription = ApiClient.getService("https://api.shopguide.example/").getNewsArrivalHeader(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNewsArrivalHeader>() {
                    @Override
                    public void call(ResponseNewsArrivalHeader response) {
                        if (response.getStatus() == 0) {
                            // The first page is only asked for after the header arrives, so
                            // setData can apply both together; a header failure means no goods
                            // request is sent.
                            loadGoods(1, response.getData());
                        } else {
                            onLoadFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                });
    }

    @Override
    public void cancel() {
        if (headerSubscription != null) {
            headerSubscription.unsubscribe();
        }
        if (goodsSubscription != null) {
            goodsSubscription.unsubscribe();
        }
    }

    private void loadGoods(int page) {
        // Status 0 marks a page in flight and blocks the posted scroll retries; it stays 0 until
        // the reply sets 1, 2 or 4.
        adapter.setFooterStatus(0);
        loadGoods(page, null);
    }

    /**
     * 加载一页商品; header不为null时是刷新: 头部和第一页替换列表
     */
    private void loadGoods(final int page, final NewsArrivalHeaderBean header) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/news-goods"));
        // The page number is sent as an encoded string.
        map.put("page", ApiParams.encode(page + ""));
        goodsSubscription = ApiClient.getService("https://api.shopguide.example/").getNewsArrivalGoods(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        if (response.getStatus() != 0) {
                            onLoadFailed();
                            return;
                        }
                        if (header != null) {
                            adapter.setData(header, response.getData());
                        } else {
                            adapter.addGoods(response.getData());
                        }
                        // Only set on success, so a failed page is retried with the same number.
                        currentPage = page;
                        // Clears the pull-to-refresh spinner both for refreshes and for appended
                        // pages.
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // An empty page ends paging with status 2. Any goods give status 1, which
                        // lets the next scroll to the end ask again.
                        adapter.setFooterStatus(response.getData().isEmpty() ? 2 : 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                });
    }

    // 首次加载失败显示重试, 否则底部显示网络异常
    private void onLoadFailed() {
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The first load is judged by item count, not by page number. A failed refresh while items
        // are still in the adapter only sets footer status 4. The retry button's listener is bound
        // again each time the error layout is shown.
        if (adapter.getItemCount() == 0) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onRetry();
                }
            });
        } else {
            adapter.setFooterStatus(4);
        }
    }
}
