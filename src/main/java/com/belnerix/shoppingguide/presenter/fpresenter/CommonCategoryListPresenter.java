/*
 * Loads a category's goods page by page from r=nine/goods into the view's RecyclerView through a
 * grid adapter. loadData resets the page to 1 and calls requestPage, which cancels any earlier
 * request so that only the newest response is applied. showPage then creates, replaces or extends
 * the adapter's goods and advances the page. After the first success, a scroll listener asks for
 * the next page when the list rests on its last item and the footer status allows it. The page
 * field and the adapter's footer status are the state these steps share.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnerix.shoppingguide.adapter.RecGoodsGridAdapter;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.response.ResponseGoodsList;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenterContract;
import com.belnerix.shoppingguide.ui.fragment.contract.CommonCategoryListView;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnerix.shoppingguide.util.ListPagingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 分类商品列表 (九块九, 九块九精选, 全部分类): 按排序栏的顺序分页加载分类的商品
 */
public class CommonCategoryListPresenter implements CommonCategoryPresenterContract {

    /**
     * Supplies every widget the presenter touches; the optional ones, the order view and the
     * loading layout, are checked for null before use.
     */
    private CommonCategoryListView view;
    /**
     * Null until the first successful page. showError and showPage use that to tell a first load
     * from later ones.
     */
    private RecGoodsGridAdapter adapter;
    /**
     * The latest request, kept so that requestPage can cancel it before starting another.
     */
    private Subscription subscription;
    /** 下一次请求的页码 */
    private int page = 1;

    public CommonCategoryListPresenter(CommonCategoryListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Passes the last visible position, the floating button views and the list to
        // ListPagingHelper.onScrolled.
        ListPagingHelper.onScrolled(position, null, 4, view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout(), view.getRecyclerView());
    }

    /** 排序改变时按新的顺序从第一页重新加载 */
    @Override
    public void initData() {
        // The order bar is optional; without it no listener is set, and requests use
        // ORDER_DEFAULT.
        if (view.getOrderView() != null) {
            view.getOrderView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
                @Override
                public void onOrderChanged(int order) {
                    // Uses 70002, so a sort change shows the loading layout like a first load and
                    // restarts from page 1.
                    loadData(70002);
                }
            });
        }
    }

    /** 70002 首次加载(显示加载中), 70001 下拉刷新: 都从第一页开始 */
    @Override
    public void loadData(int type) {
        // Hides any earlier error page before a new attempt.
        view.getErrorLayout().setVisibility(View.GONE);
        // Any type other than 70001 shows the loading layout; for example, 70002 shows it and
        // 70001 does not.
        setLoadingVisible(type != 70001);
        // Resetting the page here makes showPage replace the list instead of appending to it.
        page = 1;
        requestPage();
    }

    private void requestPage() {
        // Cancelling keeps an older, slower response from being applied over a newer one and from
        // advancing page twice.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        GoodsListOrderByView orderView = view.getOrderView();
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("nine/goods"));
        map.put("category_tag", ApiParams.encode(view.getCategoryTag()));
        // Falls back to ORDER_DEFAULT when the view has no order bar.
        map.put("sort", orderView == null ? GoodsListOrderByView.ORDER_DEFAULT : orderView.getOrder());
        // A boxed int; buildParams turns it into its decimal text.
        map.put("page", page);
        // Runs on an io thread and delivers on the main thread, so showPage and showError can
        // touch views directly.
        subscription = ApiClient.getService("https://api.shopguide.example/")
                .getNineGoodsList(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // Only status 0 counts as success; any other status is handled the same
                        // way as a network failure.
                        if (response.getStatus() == 0) {
                            showPage(response.getData());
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

    private void showPage(List<GoodsNormalBean> goods) {
        setLoadingVisible(false);
        view.getSwipeLayout().setRefreshing(false);
        // On the first success, creates the adapter and attaches the scroll listener once, so
        // later pages never add a second listener.
        if (adapter == null) {
            adapter = new RecGoodsGridAdapter(view.getHostActivity(), goods, 0);
            view.getRecyclerView().setAdapter(adapter);
            bindScrollListener();
        } else if (page == 1) {
            adapter.setGoods(goods);
            view.getRecyclerView().scrollToPosition(0);
        } else {
            // A later page requested by the scroll listener is appended.
            adapter.addGoods(goods);
        }
        // An empty page sets footer 2, which stops further automatic requests; a non-empty page
        // sets 1, which allows the next one.
        adapter.setFooterStatus(goods.isEmpty() ? 2 : 1);
        // Advances only on success, so a failed page is requested again with the same number. For
        // example, after page 1 loads, the next scroll request asks for page 2.
        page++;
    }

    /** 还没有列表时显示错误页和重新加载按钮, 否则底部显示网络异常 */
    private void showError() {
        setLoadingVisible(false);
        view.getSwipeLayout().setRefreshing(false);
        // With items already shown, footer 4 marks the failure. The scroll listener can still
        // request again, because only 0 and 2 block it.
        if (adapter != null) {
            adapter.setFooterStatus(4);
        } else {
            view.getErrorLayout().setVisibility(View.VISIBLE);
            // Reload uses 70002, restarting from page 1 with the loading layout.
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(70002);
                }
            });
        }
    }

    private void setLoadingVisible(boolean visible) {
        // Some views have no loading layout; for them this does nothing.
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** 停在列表末尾时加载下一页; 滑动时更新浮动页码 */
    private void bindScrollListener() {
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ListPagingHelper.onScrollStateChanged(newState, view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
                // Requests only when scrolling has stopped on the last adapter position and the
                // footer is neither 0 nor 2. For example, with 21 items, last visible position 20
                // gives 20 + 1 == 21.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && view.getLayoutManager().findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && adapter.getFooterStatus() != 0 && adapter.getFooterStatus() != 2) {
                    // Setting 0 before the request blocks duplicate requests from further idle
                    // events until this one finishes.
                    adapter.setFooterStatus(0);
                    requestPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the floating position display in step while the list scrolls.
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }
}
