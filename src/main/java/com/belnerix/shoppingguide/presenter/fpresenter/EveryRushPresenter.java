/*
 * Presenter for one list of timed rush goods. loadData asks the server for the goods of the view's
 * source and tags each good with its round time and a countdown state. It then installs a new
 * RecEveryGoodsListAdapter with a single banner built from the view's banner URL. Tapping an item
 * fetches that good's detail link and opens it through PageLauncher. The presenter holds the
 * current adapter and one scroll listener, and every successful load replaces both, calling
 * release first so the old adapter's countdowns are cancelled. Scroll events drive the floating
 * buttons through ListPagingHelper and also drive the list footer state.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnerix.shoppingguide.adapter.RecEveryGoodsListAdapter;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.model.DdqBannerBean;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.model.response.ResponseEveryRush;
import com.belnerix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belnerix.shoppingguide.ui.fragment.iview.EveryListView;
import com.belnerix.shoppingguide.util.ListPagingHelper;
import com.belnerix.shoppingguide.util.navigation.PageLauncher;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.belnerix.shoppingguide.util.format.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时秒杀
 */

public class EveryRushPresenter implements com.belnerix.shoppingguide.presenter.fpresenter.contract.EveryListPresenter {

    /*控件定义**************************************************************************************/
    private Activity activity;
    private Context context;
    private EveryListView view;
    /*数据定义**************************************************************************************/
    private int lastVisiblePosition;
    private String source;
    private String typeKey;
    /**
     * Replaced by the server list on each successful load; its beans are the same objects that
     * decorateGoods tags and hands to the adapter.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();
    private List<DdqBannerBean> bannerList = new ArrayList<>();
    private String typeString = "";
    private String  bannerUrl = "";
    /*适配器定义************************************************************************************/
    private RecEveryGoodsListAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Runs on the main thread: a message with what 1 makes the adapter refresh its countdowns, and
     * any other code only reaches the default handling.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //计时器代码
                case 1:
                    adapter.refreshCountdowns();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reads the host activity, source and banner URL from the view once, so later changes on the
     * view are not seen by this presenter.
     */
    public EveryRushPresenter(EveryListView view) {
        this.view = view;
        activity = view.getHostActivity();
        context = activity.getApplicationContext();
        source = view.getSource();
        bannerUrl = view.getBannerUrl();
    }

    /*为商品添加场次文字与计时器标记*/
    private List<EveryRushGoodsBean> decorateGoods(List<EveryRushGoodsBean> goods) {
        List<EveryRushGoodsBean> tempGoods = new ArrayList<>();
        String cacheStartTime = "";
        int cacheTag = 0;
        for (EveryRushGoodsBean goodsBean : goods) {
            //判断是否为不同开抢场次(初始化第一次一定不会相等)
            if (!goodsBean.getStart_time().equals(cacheStartTime)) {
                //如果不相等更新缓存&给予此条数据特殊标记
                cacheStartTime = goodsBean.getStart_time();
                //设置场次文字
                goodsBean.setRushRoundTag(goodsBean.getStart_time().substring(
                        goodsBean.getStart_time().length() - 8, goodsBean.getStart_time().length() - 3));
                //[1-过期][2-正在开抢][3-即将开抢]
                long countTime = TimeUtil.toTimestamp(
                        goodsBean.getStart_time()) - goodsBean.getServer_time();
                LogUtil.log("every_rush--Start_time-->" + goodsBean.getStart_time());
                LogUtil.log("every_rush--countTime-->" + countTime);

                // Example: a countTime of -5000 lands here; 20 takes the next branch and stores 20
                // as the countdown; any value from -3600 to 10 inclusive, say 0, falls to the last
                // branch and is marked current.
                if (countTime < -3600) {
                    cacheTag = 10000001;
                    goodsBean.setCountTag(10000001);
                } else if (countTime > 10) {
                    cacheTag = 10000003;
                    goodsBean.setCountTag(10000003);
                    goodsBean.setCountTime(countTime);
                } else {
                    cacheTag = 10000002;
                    goodsBean.setCountTag(10000002);
                    goodsBean.setIsCurrent(1);

                }
            }

            //同一开抢时间的商品使用相同的标记
            if (goodsBean.getStart_time().equals(cacheStartTime)) {
                goodsBean.setCountTag(cacheTag);
            }
            tempGoods.add(goodsBean);
        }
        return tempGoods;
    }

    /**
     * Asks the server for the detail link of one good and opens it; on a status other than 0
     * nothing opens and only the progress view is hidden.
     */
    private void loadGoodsDetail(String goodsId){
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("ddq/miu"));
        map.put("id", ApiParams.encode(goodsId + ""));

        LogUtil.log("setData--load-id->" + goodsId);
        ApiClient.getService("https://api.shopguide.example/").getRushIntentData
                (ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData data) {
                        if (data != null) {
                            hideProgress();
                            if (data.getStatus() == 0) {
                                String detailHref = data.getData().getUrl();
                                //商品详情
                                PageLauncher.open( activity, detailHref, 30000);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideProgress();
                        e.printStackTrace();
                        // Same failure handling as the list load: with a list already shown only
                        // the footer changes, otherwise the retry view appears.
                        if (view.getRefreshLayout() != null) {
                            if (adapter != null) {
                                view.getRefreshLayout().setRefreshing(false);
                                adapter.setFooterStatus(3);
                            } else {
                                showRetry();
                                LogUtil.log("setError-->" + source);
                                view.getRefreshLayout().setRefreshing(false);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing when the view has no empty-state view.
     */
    private void setEmptyBaseVisible(boolean isShow) {
        if (view.getEmptyBase() != null) {
            if (isShow) {
                view.getEmptyBase().setVisibility(View.VISIBLE);
            } else {
                view.getEmptyBase().setVisibility(View.GONE);
            }
        }
    }

    private void showProgress() {
        if (view.getProgressView() != null) {
            view.getProgressView().setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (view.getProgressView() != null) {
            view.getProgressView().setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        if (adapter != null) {
            adapter.cancelCountdowns();
        }

    }

    @Override
    public void loadData(int type) {
        if (view.getRetryView() != null) {
            view.getRetryView().setVisibility(View.GONE);
        }
        setEmptyBaseVisible(false);
        if (type == 70001) {
            hideProgress();
        } else {
            showProgress();
        }
        // The request type is the source read in the constructor, turned into a string (the text
        // "null" if the source was null).
        typeString = "" + source;
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("ddq/every"));
        map.put("type", ApiParams.encode(typeString + ""));
        LogUtil.log("setData--load-typeString->" + typeString);
        ApiClient.getService("https://api.shopguide.example/").getEveryRushList
                (ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush rush) {
                        if (rush != null) {
                            hideProgress();
                            if (rush.getStatus() == 0) {
                                //设置banner
                                bannerList = new ArrayList<>();
                                DdqBannerBean bannerBean = new DdqBannerBean();
                                bannerBean.setUrl(bannerUrl);
                                bannerList.add(bannerBean);
                                //设置推荐列表
                                goodsList = rush.getData();
                                // Without a refresh layout the response is kept in goodsList, but
                                // no adapter is built.
                                if (view.getRefreshLayout() != null) {
                                    //取消旧列表的倒计时
                                    release();
                                    adapter = new RecEveryGoodsListAdapter(activity, view.getRecyclerView(),
                                            bannerList, decorateGoods(goodsList));
                                    view.getRecyclerView().setAdapter(adapter);
                                    adapter.setItemClickListener(new RecEveryGoodsListAdapter.OnGoodsClickListener() {
                                        @Override
                                        public void onItemClick(View view, int pos) {
                                            // Reads the adapter field at click time, so the lookup
                                            // always goes through the adapter from the latest
                                            // load.
                                            loadGoodsDetail(adapter.getGoodsAt(pos).getId());
                                        }
                                    });
                                    view.getRefreshLayout().setRefreshing(false);
                                    // Footer 10 is one of the values the idle-scroll check
                                    // excludes, so reaching the bottom does not reset the footer
                                    // until its status changes.
                                    adapter.setFooterStatus(10);
                                    // Rebound after each load; bindScrollListener removes the
                                    // previous listener first.
                                    bindScrollListener();
                                }
                            } else {
                                // A non-zero status hides the empty-state view and, when a refresh
                                // layout exists, shows the retry view instead.
                                setEmptyBaseVisible(false);
                                if (view.getRefreshLayout() != null) {
                                    view.getRefreshLayout().setRefreshing(false);
                                    showRetry();
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideProgress();
                        e.printStackTrace();
                        if (view.getRefreshLayout() != null) {
                            // An existing adapter means a list is already on screen, so only the
                            // footer is set to 3 and the list stays; with no adapter the retry
                            // view takes its place.
                            if (adapter != null) {
                                view.getRefreshLayout().setRefreshing(false);
                                adapter.setFooterStatus(3);
                            } else {
                                showRetry();
                                LogUtil.log("setError-->" + source);
                                view.getRefreshLayout().setRefreshing(false);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the retry view and wires its button to a full reload; nothing happens if the view has
     * no retry view.
     */
    public void showRetry() {
        if (view.getRetryView() != null) {
            view.getRetryView().setVisibility(View.VISIBLE);
            view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(70002);
                }
            });
        }
    }

    public void switchFloatBtn(int newState) {
        ListPagingHelper.onScrollStateChanged(newState, view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
    }

    /**
     * Keeps a single listener from this presenter on the RecyclerView; without the removal each
     * reload would add another listener, and every scroll event would be handled once per load.
     */
    public void bindScrollListener() {
        //只保留一个滚动监听
        view.getRecyclerView().removeOnScrollListener(scrollListener);
        view.getRecyclerView().addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switchFloatBtn(newState);
                //计算最后一个可见Item的位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                    //无数据
                    if (view.getLayoutManager().getItemCount() == 1) {
                        adapter.setFooterStatus(2);
                    } else //滚动到底部
                        if (lastVisiblePosition + 1 == view.getLayoutManager().getItemCount() &&(
                                adapter.getFooterStatus() != 0
                                        && adapter.getFooterStatus() != 2
                                        && adapter.getFooterStatus() != 10)) {
                            // The footer is set to 1 and then straight to 0 within the same call.
                            adapter.setFooterStatus(1);
                            adapter.setFooterStatus(0);
                        }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is recomputed on every scroll step and passed on for the float
                // button counters.
                lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                EveryRushPresenter.this.onScrolled(lastVisiblePosition);
            }
        });
    }

    @Override
    public void onScrolled(int position) {
        ListPagingHelper.onScrolled(position, typeKey , 4,
                view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(),
                view.getFloatBtnToTopLayout(), view.getRecyclerView());
    }

}
