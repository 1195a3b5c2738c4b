/*
 * Lists the goods whose rush round is still running, each with a live countdown, in a
 * pull-to-refresh recycler. initView sets up the list and calls loadRushingList. That method
 * cancels the existing timers and pending requests, fetches the rounds on an IO thread, and passes
 * the result to showGoods on the main thread. showGoods keeps only goods with time left, gives
 * them to the adapter and starts one timer per item, so timers and rushingGoodsList share indices.
 * A tap fetches the item's URL and opens it, scrolling shows or hides a back-to-top button, and
 * onDestroyView stops the timers and requests.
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
import com.belnerix.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.model.response.ResponseEveryRush;
import com.belnerix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.util.RushCountDownTimer;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.belnerix.shoppingguide.util.navigation.PageLauncher;
import com.belnerix.shoppingguide.util.format.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushingListFragmentTest extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener
{
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;

    /**
     * Created in initView over the initial rushingGoodsList; showGoods later passes each new list
     * in through setGoods.
     */
    private RecEveryRushingListAdapterTest adapter;
    private LinearLayoutManager linearLayoutManager;
    private String categoryTag = "";

    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * Holds only goods with positive remaining time. The timer at index i writes into the item at
     * index i, so this list must not be reordered while timers run.
     */
    private List<EveryRushGoodsBean> rushingGoodsList = new ArrayList<>();
    List<RushCountDownTimer> timers = new ArrayList<>();
    // 回调会操作视图的请求，视图销毁时取消
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void inflateLayout(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout
                .fragment_every_rushing_goods_list, container,
                false);

        // Reads the key that newInstance writes. An empty value keeps categoryTag empty.
        Bundle data = getArguments();
        String keyString = data.getString("typeString");
        if (!TextUtils.isEmpty(keyString))
        {
            categoryTag = keyString;
        }
    }


    // ui 创建完成
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // 绑定注解视图
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    protected void onVisible()
    {
        super.onVisible();
    }


    @Override
    protected void lazyLoad()
    {
        // Nothing follows the guard, so this does no work either way; loading starts from initView
        // and onRefresh instead.
        if (!isVisibleToUser || isPrepared) return;

    }


    /**
     * 获取抢购商品列表
     */
    private void loadRushingList()
    {
        // Old timers are cancelled and replaced with a new list, so no timer from an earlier load
        // keeps writing into items by stale indices.
        if (timers.size() > 0)
        {
            for (RushCountDownTimer timer : timers)
            {
                timer.cancel();
            }
            timers = new ArrayList<>();
        }
        // 取消尚未返回的上一次请求，以免其回复再添加一组倒计时
        subscriptions.clear();

        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("ddq/every"));
        params.put("rob", ApiParams.encode("1"));

        // The request runs on the IO scheduler and its callbacks run on the main thread because
        // they touch views. Keeping the subscription in subscriptions lets a later load or
        // onDestroyView cancel it.
        subscriptions.add(ApiClient.getService("https://api.shop.example/")
                .getEveryRushList(ApiParams.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>()
                {
                    @Override
                    public void call(ResponseEveryRush data)
                    {
                        // The refresh indicator stops on any response. Only a non-null body with
                        // status 0 replaces goodsList and rebuilds the rushing list.
                        mSwipeToLoadLayout.setRefreshing(false);
                        if ((data != null) && (data.getStatus() == 0))
                        {
                            goodsList = data.getData();
                            showGoods(goodsList);
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable error)
                    {
                        // On failure the list on screen is left unchanged, but its countdowns were
                        // already cancelled when this load began.
                        error.printStackTrace();
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }));
    }


    /**
     * 为商品创建并启动倒计时
     */
    private RushCountDownTimer createCountDownTimer(
            EveryRushGoodsBean data,
            final int position)
    {
        // The count time is in seconds and is turned into milliseconds here. For example, 2600 s
        // left gives 2600000 ms, counted down with a tick every 10 ms.
        long countTimeMillis = data.getCountTime() * 1000;
        RushCountDownTimer timer = new RushCountDownTimer(countTimeMillis, 10)
        {
            @Override
            public void onTick(
                    long millisUntilFinished)
            {
                // position is the item's index in rushingGoodsList when the timer was made. The
                // bean is updated in place, and the adapter repaints its countdowns from it.
                EveryRushGoodsBean rushGoodsBean = rushingGoodsList.get(position);
                //剩余秒数
                long time = millisUntilFinished / 1000;
                // Integer division floors the value, so 2599990 ms left stores 2599 seconds.
                rushGoodsBean.setCountTime(time);
                adapter.refreshCountdowns();
            }


            @Override
            public void onFinish()
            {
                // At zero the whole list is redrawn; the item itself is not removed from
                // rushingGoodsList here.
                adapter.notifyDataSetChanged();
            }
        };
        timer.start();
        return timer;
    }


    private void showGoods(List<EveryRushGoodsBean> goodsList)
    {
        List<EveryRushGoodsBean> rushingList = new ArrayList<>();
        for (EveryRushGoodsBean data : goodsList)
        {
            //抢购场次标识：截取开始时间末尾的时分部分
            String timeFlag = data.getStart_time().substring(
                    data.getStart_time().length() - 8,
                    data.getStart_time().length() - 3
            );
            // The round tag is the five characters that end three before the end of start_time.
            // For example, a start time ending in "10:30:00" gives "10:30". A start_time shorter
            // than eight characters makes substring throw.
            data.setRushRoundTag(timeFlag);

            //开始时间（秒）
            long startTimeLong = TimeUtil.toTimestamp(data.getStart_time());
            LogUtil.log("every_rush-test-Start_time-->" + data.getStart_time());
            //抢购持续时间（秒）
            long rushingTimeLong = TimeUtil.parseSortTime(data.getQiang_sort());
            LogUtil.log("every_rush--rushingTimeLong-->" + rushingTimeLong);
            data.setCountTag(10000002);
            //抢购结束时间（秒）
            long killEndTime = startTimeLong + rushingTimeLong;
            LogUtil.log("every_rush--endTime-->" + killEndTime);
            //用抢购结束时间减去服务器时间，得到剩余抢购时间
            long countTime = killEndTime - data.getServer_time();
            LogUtil.log("every_rush-test-countTime-->" + countTime);
            // Remaining time is start plus duration minus the item's server time, all in seconds.
            // For example, start 1000, duration 3600 and server time 2000 give 2600, so the item
            // is kept; zero or less drops it.
            if (countTime > 0)
            {
                data.setCountTime(countTime);
                rushingList.add(data);
            }
        }
        rushingGoodsList = rushingList;
        // When nothing is still running, the adapter is not given the empty list and
        // EveryRushingFragment.setCurrentTab(1) is called instead.
        if (rushingGoodsList.size() > 0)
            adapter.setGoods(rushingGoodsList);
        else
        {
            EveryRushingFragment.setCurrentTab(1);
        }

        //item点击事件
        adapter.setOnItemClickListener(new RecEveryRushingListAdapterTest.RushingItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                EveryRushGoodsBean item = adapter.getItem(position);
                openGoodsDetail(item.getId());
            }
        });

        for (int i = 0; i < rushingGoodsList.size(); i++)
        {
            timers.add(createCountDownTimer(rushingGoodsList.get(i), i));
        }
    }


    /**
     * Stores typeString under the "typeString" key, which inflateLayout reads back into
     * categoryTag.
     */
    public static EveryRushingListFragmentTest newInstance(String typeString)
    {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushingListFragmentTest fragment = new EveryRushingListFragmentTest();
        fragment.setArguments(args);
        return fragment;
    }


    class ScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            // The back-to-top button shows while the first visible index is 5 or more and hides at
            // 4 or less; its click listener is set again on every scroll.
            updateFloatButton(firstVisible);
        }
    }

    /**
     * 更新浮动按钮的位置与状态
     */
    private void updateFloatButton(int firstVisible)
    {
        // 浮动按钮的处理
        // 点击回到顶部
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });
        // 设置浮动按钮的显示或是隐藏
        if (firstVisible > 4)
        {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else
        {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    private void openGoodsDetail(String goodsId)
    {
        Map<String, Object> params= new HashMap<>();
        params.put("r", ApiParams.encode("ddq/miu"));
        params.put("id", ApiParams.encode(goodsId + ""));
        LogUtil.log("setData--load-id->" + goodsId);
        // This request is not added to subscriptions, so neither a new load nor onDestroyView
        // cancels it.
        ApiClient.getService("https://api.shop.example/")
                .getRushIntentData(ApiParams.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>()
                {
                    @Override
                    public void call(ResponseEveryRushIntentData data)
                    {
                        // With status 0 the response's URL is opened through PageLauncher with
                        // code 30000, and other statuses do nothing. A failure shows a short toast
                        // asking the user to check the network.
                        if ((data != null) && (data.getStatus() == 0))
                        {
                            String urlString = data.getData().getUrl();
                            PageLauncher.open(getActivity(), urlString, 30000);
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable error)
                    {
                        error.printStackTrace();
                        Toast.makeText(activity, "网络似乎不太顺畅,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void initPresenter()
    {

    }


    /*
     * --------------
     * Fragment 生命周期函数
     * --------------
     */

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * Required by OnItemClickListener; taps are handled by the adapter listener set in showGoods.
     */
    @Override
    public void onItemClick(int position)
    {

    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // 解绑注解视图
        ButterKnife.unbind(this);
        // 停止倒计时、取消请求（视图重建时在initView中重新加载）
        for (RushCountDownTimer timer : timers)
        {
            // timers is not emptied here; loadRushingList cancels and replaces it when the view is
            // built again.
            timer.cancel();
        }
        // clear, unlike unsubscribe, leaves the composite able to take the new requests made after
        // the view is recreated.
        subscriptions.clear();

    }


    /*
     * -------------
     * 以下为实例方法
     * -------------
     */

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh()
    {
        loadRushingList();
    }


    // 初始化一些属性
    @Override
    protected void initView()
    {
        recyclerGoodsList.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL,
                false);
        recyclerGoodsList.setLayoutManager(linearLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010,
                8));
        // The adapter starts over the current rushingGoodsList, which is empty when the fragment
        // is first created.
        adapter = new RecEveryRushingListAdapterTest(getActivity(), rushingGoodsList);
        recyclerGoodsList.setAdapter(adapter);

        recyclerGoodsList.addOnScrollListener(new ScrollListener());

        isPrepared = true;
        lazyLoad();
        // 下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 加载数据
        loadRushingList();
    }
}
