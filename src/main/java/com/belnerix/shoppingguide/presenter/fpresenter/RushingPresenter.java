/*
 * Presenter for a list of rush goods that counts down on its own. loadData fetches the goods for
 * the view's source and tags each with a round time and a countdown value. On the first success it
 * builds the adapter and starts a CountdownTask thread. That thread lowers every good's countdown
 * once a second and posts message 1, whose handler sets the adapter's data again from the shared
 * rushingGoods field. Later loads only replace the adapter's data and leave the same thread
 * running; release stops it. Tapping a good fetches its detail link and opens it through
 * PageLauncher.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnerix.shoppingguide.adapter.RecEveryRushingGoodsListAdapter;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.model.DdqBannerBean;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.model.response.ResponseEveryRush;
import com.belnerix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belnerix.shoppingguide.ui.fragment.iview.RushingListView;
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

public class RushingPresenter implements com.belnerix.shoppingguide.presenter.fpresenter.contract.RushingContract {

    /*控件定义**************************************************************************************/
    private Activity activity;
    private Context context;
    private RushingListView view;
    /*数据定义**************************************************************************************/
    private int lastVisiblePosition;
    /**
     * Reset to 1 at the start of each load and set to 2 once a response succeeds.
     */
    private int pageNo = 1;
    private String source;
    private String typeKey;
    /**
     * Volatile because the CountdownTask thread reads it on every tick, while the main thread
     * replaces it after each load.
     */
    private volatile List<EveryRushGoodsBean> rushingGoods = new ArrayList<>();
    private List<DdqBannerBean> bannerList = new ArrayList<>();
    /**
     * Rebuilt from source on each load; the value "1" switches decorateRushingGoods to countdowns
     * parsed from qiang_sort.
     */
    private String rushingType = "";
    /*线程定义**************************************************************************************/
    private CountdownTask countdownTask;
    /*适配器定义************************************************************************************/
    private RecEveryRushingGoodsListAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Runs on the main thread: each what 1 from the countdown thread hands the adapter the banner
     * list and the current goods list again, carrying their lowered countdowns.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //计时器代码
                case 1:
                    adapter.setData(bannerList, rushingGoods);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reads the host activity and source once; rushingType is derived from that source on every
     * load.
     */
    public RushingPresenter(RushingListView view) {
        this.view = view;
        activity = view.getHostActivity();
        context = activity.getApplicationContext();
        source = view.getSource();
    }

    /*为商品添加场次文字与计时器标记*/
    private List<EveryRushGoodsBean> decorateRushingGoods(List<EveryRushGoodsBean> goods) {
        List<EveryRushGoodsBean> tempQiangGoods = new ArrayList<>();
        for (EveryRushGoodsBean goodsBean : goods) {
            //设置场次文字
            goodsBean.setRushRoundTag(goodsBean.getStart_time().substring(
                    goodsBean.getStart_time().length() - 8, goodsBean.getStart_time().length() - 3));
            //类型为"1"时按qiang_sort计时，否则按开抢时间倒计时
            long startTime = TimeUtil.toTimestamp(goodsBean.getStart_time());
            goodsBean.setRushingTag(rushingType);
            // With type "1", every good gets tag 10000002 and a countdown parsed from its
            // qiang_sort. Any other type gets 10000003 and the start time minus the server time;
            // e.g. a start parsed to 5000 with server time 2000 gives 3000.
            if (rushingType.equals("1")) {
                String qiangSort = goodsBean.getQiang_sort();
                goodsBean.setCountTag(10000002);
                LogUtil.log("every_rush--rushingTime-->" + qiangSort);
                goodsBean.setCountTime(TimeUtil.parseSortTime(qiangSort));
            } else {
                goodsBean.setCountTag(10000003);
                goodsBean.setCountTime(startTime - goodsBean.getServer_time());
            }

            tempQiangGoods.add(goodsBean);
        }
        return tempQiangGoods;
    }

    /**
     * Fetches one good's detail link from the server and opens it.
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
                                //设置banner
                                bannerList = new ArrayList<>();
                                String detailHref = data.getData().getUrl();

                                PageLauncher.open(activity, detailHref,
                                        30000);

                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideProgress();
                        e.printStackTrace();
                        // Same failure handling as loadData: with an adapter only the footer is
                        // set to 3, otherwise the retry view appears.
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
        //停止计时线程
        if (countdownTask != null) {
            countdownTask.stopped = true;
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
        rushingType = "" + source;
        pageNo = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("ddq/every"));
        // The rob parameter carries the value derived from source, while type is always sent as
        // "1".
        map.put("rob", ApiParams.encode(rushingType + ""));
        map.put("type", ApiParams.encode("1"));
        LogUtil.log("setData--load-typeString->" + rushingType);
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
                                //设置推荐列表
                                rushingGoods = rush.getData();
                                // Later loads reuse the adapter and the running CountdownTask, so
                                // no second thread is started.
                                if (adapter != null) {
                                    pageNo = 2;
                                    adapter.setData(bannerList, decorateRushingGoods(rushingGoods));
                                    view.getRefreshLayout().setRefreshing(false);
                                    adapter.setFooterStatus(10);
                                    bindScrollListener();
                                } else if (view.getRefreshLayout() != null) {
                                    pageNo = 2;
                                    adapter = new RecEveryRushingGoodsListAdapter(activity,
                                            bannerList, decorateRushingGoods(rushingGoods));
                                    adapter.setItemClickListener(new RecEveryRushingGoodsListAdapter.RushingItemClickListener() {
                                        @Override
                                        public void onItemClick(View v, int pos) {
                                            loadGoodsDetail(adapter.getGoodsAt(pos).getId());
                                        }
                                    });
                                    view.getRecyclerView().setAdapter(adapter);
                                    //启动计时器
                                    countdownTask = new CountdownTask(decorateRushingGoods(rushingGoods));
                                    // A plain thread whose handle is not kept; only the stopped
                                    // flag ends it.
                                    new Thread(countdownTask).start();
                                    view.getRefreshLayout().setRefreshing(false);
                                    adapter.setFooterStatus(10);
                                    bindScrollListener();
                                }

                            } else {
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
                            // With an adapter the list stays and only the footer is set to 3;
                            // otherwise the retry view is shown.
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
     * Keeps a single listener from this presenter; without the removal, each reload, which calls
     * this method, would add another listener.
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
                        if (lastVisiblePosition + 1 == view.getLayoutManager().getItemCount() &&
                                (adapter.getFooterStatus() != 0
                                        && adapter.getFooterStatus() != 2
                                        && adapter.getFooterStatus() != 10)) {
                            adapter.setFooterStatus(1);
                            adapter.setFooterStatus(0);
                            // Runs after the footer has been set to 1 and then to 0.
                            onScrollSettled();
                        }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                RushingPresenter.this.onScrolled(lastVisiblePosition);
            }
        });

    }

    public void onScrollSettled() {

    }

    @Override
    public void onScrolled(int position) {
        ListPagingHelper.onScrolled(position, typeKey, 4,
                view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(),
                view.getFloatBtnToTopLayout(), view.getRecyclerView());
    }

    /**
     * Worker that ticks the countdowns once a second off the main thread and asks uiHandler to
     * push the result to the adapter.
     */
    class CountdownTask implements Runnable {
        /**
         * Volatile so that a stop set by release on the main thread is seen by this loop.
         */
        volatile boolean stopped;
        /**
         * Starts as the list given at construction and is switched to rushingGoods after every
         * tick.
         */
        List<EveryRushGoodsBean> goods;

        public CountdownTask(List<EveryRushGoodsBean> goods) {
            this.goods = goods;
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    // Sleeps before the first tick, so the first update arrives about a second
                    // after the thread starts.
                    Thread.sleep(1000);
                    for (int i = 0; i < goods.size(); i++) {
                        long countTime = goods.get(i).getCountTime();
                        // A countdown above 1000 drops by 1000 per tick until it reaches 1000 or
                        // less and then stays there, e.g. 2500, 1500, 500, 500; values already at
                        // or below 1000 are never changed.
                        if (countTime > 1000) {
                            goods.get(i).setCountTime(countTime - 1000);
                        }
                        LogUtil.log("every_rush-Thread-CountTime-->" +
                                goods.get(i).getCountTime());
                    }
                    // A new Message each tick, with what 1, the only code uiHandler acts on.
                    Message msg = new Message();
                    msg.what = 1;
                    //下一秒计时刷新后的列表
                    goods = rushingGoods;
                    uiHandler.sendMessage(msg);

                } catch (Exception ex) {

                }
            }
        }
    }


}
