/*
 * Shows the goods whose rush has not started yet, each with a live countdown to its start.
 * initView sets up the recycler and adapter, then calls loadData, which cancels running countdowns
 * and the pending request, fetches the list and hands it to showGoods; pull-to-refresh repeats
 * loadData. showGoods gives each item a round label and a seconds-until-start value, passes the
 * list to the adapter and starts one countdown per item, which rewrites that item's seconds on
 * every tick. Tapping an item fetches its detail link and opens it, and scrolling down reveals a
 * back-to-top button.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.model.response.ResponseEveryRush;
import com.belnerix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.util.RushCountDownTimer;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.belnerix.shoppingguide.util.format.TimeUtil;
import com.belnerix.shoppingguide.util.navigation.PageLauncher;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 即将开抢
 */
public class EveryRushReadyListFragmentTest extends BaseFragment
        implements OnRefreshListener, OnItemClickListener {

    /**
     * Kept so the scroll listener can ask for the first visible position.
     */
    private LinearLayoutManager layoutManager;
    //Data
    private String typeString = "";
    private String bannerUrl = "";

    private RecEveryRushReadyListAdapterTest adapter;
    /**
     * Last list returned by a successful load; replaced on each one.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * The list the adapter shows and the countdowns write into; each timer writes to the item at
     * the index it was created with, so the order must match the order the timers were started in.
     */
    private List<EveryRushGoodsBean> readyGoodsList = new ArrayList<>();
    /**
     * Timers started by showGoods, one per item; loadData and onDestroyView cancel them.
     */
    List<RushCountDownTimer> countDownTimers = new ArrayList<>();
    // 回调会操作视图的请求，视图销毁时取消
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;

    private void loadData() {
        // Old timers are cancelled before the list is replaced, otherwise they would keep ticking
        // and writing seconds into items by index.
        if (countDownTimers.size() > 0) {
            for (RushCountDownTimer timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        // 取消尚未返回的上一次请求，以免其回复再添加一组倒计时
        subscriptions.clear();
        // 执行获取数据网络请求
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("ddq/every"));
        // typeString is "2" when the pager in EveryRushingFragment creates this tab, or stays
        // empty if the argument was missing or empty.
        params.put("rob", ApiParams.encode("" + typeString));
        // The fetch runs on the io scheduler and the callbacks on the main thread, since they
        // touch views; the subscription is kept so a later load or onDestroyView can clear it.
        subscriptions.add(ApiClient.getService("https://mapi.guide.example/")
                .getEveryRushList(ApiParams.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {

                    @Override
                    public void call(ResponseEveryRush result) {
                        // Refreshing stops on any reply, but the list is replaced only when status
                        // is 0; a null reply or other status leaves the shown items in place with
                        // their countdowns already cancelled.
                        mSwipeToLoadLayout.setRefreshing(false);
                        if (result != null) {
                            if (result.getStatus() == 0) {
                                goodsList = result.getData();
                                showGoods(goodsList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On failure only the refresh spinner is stopped; the shown items stay.
                        error.printStackTrace();
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * 创建倒计时
     */
    private RushCountDownTimer createCountDownTimer(EveryRushGoodsBean bean, final int position) {
        // countTime is treated as seconds, so 90 becomes 90000 ms.
        long millis = bean.getCountTime() * 1000L;
        RushCountDownTimer timer =
                new RushCountDownTimer(millis, 10) {
                    @Override
                    public void onFinish() {
                        // When a countdown ends the whole list is redrawn.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Stores the whole seconds left, truncated: 89990 ms becomes 89. The
                        // adapter then redraws its countdowns.
                        readyGoodsList.get(position).setCountTime(millisUntilFinished / 1000);
                        adapter.refreshCountdowns();
                    }
                };
        // Started at once; the caller keeps the returned timer so it can be cancelled.
        timer.start();
        return timer;
    }

    private void showGoods(List<EveryRushGoodsBean> goodsList) {
        List<EveryRushGoodsBean> newGoodsList = new ArrayList<>();
        String lastStartTime = "";
        for (EveryRushGoodsBean bean : goodsList) {

            // Only the first item of each run of equal start times gets a round tag, so the items
            // must arrive grouped by start time to get one label per round; a start time that
            // comes back after a different one is labelled again.
            if (!bean.getStart_time().equals(lastStartTime)) {
                lastStartTime = bean.getStart_time();
                // 以开始时间的时分部分作为场次标签
                bean.setRushRoundTag(
                        bean.getStart_time()
                                .substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            }

            // Time left is the start timestamp minus the server time carried by the item. For
            // example 3600 means the round starts an hour after that server time.
            long countTime = TimeUtil.toTimestamp(bean.getStart_time()) - bean.getServer_time();
            LogUtil.log("every_rush-test-Start_time-->" + bean.getStart_time());
            LogUtil.log("every_rush-test-countTime-->" + countTime);
            bean.setCountTime(countTime);
            // The same bean objects are added, so goodsList and readyGoodsList share them.
            newGoodsList.add(bean);
        }

        readyGoodsList = newGoodsList;

        adapter.setGoods(readyGoodsList);

        // Set again on each load; the listener looks up the item through the adapter by position
        // and opens its detail.
        adapter.setItemClickListener(
                new RecEveryRushReadyListAdapterTest.RushReadyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String goodsId = adapter.getGoodsAt(position).getId();
                        openGoodsDetail(goodsId);
                    }
                });

        //创建新的倒计时
        for (int i = 0; i < readyGoodsList.size(); i++) {
            // Timers are created after the adapter has the list, so every tick's index refers to
            // the list on screen.
            countDownTimers.add(createCountDownTimer(readyGoodsList.get(i), i));
        }
    }

    public static EveryRushReadyListFragmentTest newInstance(String typeString) {
        Bundle bundle = new Bundle();
        // Stored under "typeString", the key that inflateLayout reads back.
        bundle.putString("typeString", typeString);
        EveryRushReadyListFragmentTest fragment = new EveryRushReadyListFragmentTest();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
        }
    }

    /**
     * Called on every scroll event with the first visible adapter position.
     */
    private void updateFloatButton(int firstVisibleItem) {
        //设置按钮点击监听
        linear_float_rush_to_top.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stopping the scroll first keeps an ongoing fling from carrying the list
                        // on after the jump to the top.
                        recyclerGoodsList.stopScroll();
                        recyclerGoodsList.scrollToPosition(0);
                    }
                });
        //设置回到顶部按钮显隐
        if (firstVisibleItem > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    private void openGoodsDetail(String goodsId) {
        Map<String, String> params = new HashMap<>();
        // Looks up the item's detail link by route and goods id, then opens it.
        params.put("r", ApiParams.encode("ddq/miu"));
        params.put("id", ApiParams.encode("" + goodsId));
        LogUtil.log("setData--load-id->" + goodsId);
        ApiClient.getService("https://mapi.guide.example/")
                .getRushIntentData(ApiParams.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {

                    @Override
                    public void call(ResponseEveryRushIntentData result) {
                        if (result != null) {
                            // Only a status-0 reply opens the page; any other reply does nothing.
                            if (result.getStatus() == 0) {
                                String detailUrl = result.getData().getUrl();
                                PageLauncher.open(getActivity(), detailUrl, 30000);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        error.printStackTrace();
                        // A failed request shows a short toast asking the user to check the
                        // network.
                        Toast.makeText(activity, "网络似乎不太顺畅,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
    }

    @Override
    protected void initView() {
        //Item布局长度固定，优化性能
        recyclerGoodsList.setHasFixedSize(true);
        //线性布局， 垂直方向
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        // The adapter must exist before loadData runs, since showGoods and the timers call it.
        adapter = new RecEveryRushReadyListAdapterTest(getActivity(), readyGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());

        // Marks the view ready before lazyLoad, which otherwise returns at once.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Loads on every view creation, so the list is fetched again after onDestroyView when the
        // view comes back.
        loadData();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the root view that the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        // Requires the arguments set by newInstance. A missing or empty "typeString" keeps the
        // empty default.
        Bundle bundle = getArguments();
        String intentTypeString = bundle.getString("typeString");
        bannerUrl = bundle.getString("banner");
        if (!TextUtils.isEmpty(intentTypeString)) {
            typeString = intentTypeString;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from scratch and restarts all countdowns.
        loadData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 停止倒计时、取消请求（视图重建时在initView中重新加载）
        for (RushCountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        subscriptions.clear();
    }

    /**
     * 滑动监听
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Uses the saved layout manager; the result is an adapter index.
            final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            updateFloatButton(firstVisibleItem);
        }
    }
}
