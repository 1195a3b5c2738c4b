/*
 * Shows a vertical list of timed rush-sale goods, grouped into rounds by start time. inflateLayout
 * reads the arguments and initView builds the list and calls loadData. On success, loadData passes
 * the goods to bindGoods, which tags each round, works out the seconds left to each start, records
 * where each round begins and starts one countdown per item. checkServerTime then fetches the
 * server clock and scrolls to the running or next round. Pull-to-refresh runs loadData again,
 * which first cancels the old timers; onDestroyView drops the pending list request, stops the
 * timers and unbinds the views.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belnerix.shoppingguide.adapter.RecEveryRushListAdapterTest;
import com.belnerix.shoppingguide.model.DdqBannerBean;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.model.EveryRushSortBean;
import com.belnerix.shoppingguide.model.response.ResponseEveryRush;
import com.belnerix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belnerix.shoppingguide.model.response.ResponseServerTime;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.util.RushCountDownTimer;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.format.TimeUtil;
import com.belnerix.shoppingguide.util.navigation.PageLauncher;
import com.belnerix.shoppingguide.util.log.LogUtil;

import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pulling the swipe layout calls onRefresh. This class's own onItemClick(int) does nothing; taps
 * on goods go through the adapter listener set in bindGoods.
 */
public class EveryListFragmentTest extends BaseFragment implements OnRefreshListener, OnItemClickListener {

    @Bind( R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind( R.id.linear_float_rush_to_position )
    LinearLayout linear_float_rush_to_position;
    @Bind( R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    private LinearLayoutManager layoutManager;
    private RecEveryRushListAdapterTest adapter;
    /**
     * Sent as the "type" request parameter. It stays empty unless the arguments carry a non-empty
     * "typeString".
     */
    private String typeString = "";
    private String bannerUrl = "";

    private List< DdqBannerBean > bannerList = new ArrayList<DdqBannerBean>();
    private List< EveryRushGoodsBean > goodsList = new ArrayList<EveryRushGoodsBean>();
    /**
     * The list the adapter shows. Countdown ticks write into it by index, and bindGoods replaces
     * it.
     */
    private List< EveryRushGoodsBean > rushGoodsList = new ArrayList<EveryRushGoodsBean>();
    /**
     * Holds one entry per round: its start timestamp and the index of its first item. bindGoods
     * clears and refills this same object, so the floating button's listener always reads the
     * latest rounds.
     */
    private List< EveryRushSortBean > sortList = new ArrayList< EveryRushSortBean >();
    public static EveryRushSortBean sortInfo = new EveryRushSortBean();

    private boolean hasMore = false;
    private int pageIndex = 0;

    /**
     * Shared by each server-time check and reset when one succeeds. Once a running round, or the
     * first upcoming one, has caused a scroll, later upcoming rounds cause none.
     */
    boolean rushRunning = false;
    boolean rushNotified = false;
    /**
     * Holds one timer per goods item from the last bind. They are cancelled before a reload and
     * when the view is destroyed.
     */
    List< RushCountDownTimer > countDownTimers = new ArrayList<>();
    // 列表请求, 视图销毁时取消
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser)
        {

        }

    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared)
        {
        }
    }

    @Override
    protected void initView() {

        recyclerGoodsList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(
                new SpaceItemDecoration(10010, 8));

        DdqBannerBean bannerBean = new DdqBannerBean();
        bannerBean.setUrl(bannerUrl);
        bannerList.add(bannerBean);


        // The adapter gets a single banner entry holding bannerUrl, along with the goods list,
        // which is still empty at this point.
        adapter = new RecEveryRushListAdapterTest(getActivity(), bannerList, rushGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        // isPrepared is set before lazyLoad runs, so lazyLoad's !isPrepared branch is never taken
        // from here.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        loadData();

   }

   /**
    * Cancels the previous bind's timers, so old ticks stop writing into a list that is about to be
    * replaced. It then asks for the "ddq/every" list of typeString, and the result is handled on
    * the main thread.
    */
   private void loadData() {
       if (countDownTimers.size() > 0)
       {
           for (RushCountDownTimer timer : countDownTimers)
           {
               timer.cancel();
           }
           countDownTimers = new ArrayList< RushCountDownTimer >();
       }
       Map< String, String > params = new HashMap<>();
       params.put("r", ApiParams.encode("ddq/every"));
       params.put("type", ApiParams.encode(typeString + ""));
       // Kept in subscriptions so onDestroyView can drop it before a late response reaches views
       // that are no longer bound.
       subscriptions.add(ApiClient.getService("https://mapi.api.example/")
               .getEveryRushList(ApiParams.buildParams(params, activity))
               .subscribeOn( Schedulers.io())
               .observeOn( AndroidSchedulers.mainThread())
               .subscribe(new Action1() {
                              // On status 0 this stops the spinner, rebuilds the banner entry and
                              // binds the new goods. On a null result or any other status it only
                              // stops the spinner, and the list on screen stays as it was.
                              public void onSuccess( ResponseEveryRush result ) {
                                  if ((result != null) && (result.getStatus() == 0)) {

                                      mSwipeToLoadLayout.setRefreshing( false );

                                      bannerList = new ArrayList<DdqBannerBean>();
                                      DdqBannerBean bannerBean = new DdqBannerBean();
                                      bannerBean.setUrl(bannerUrl);
                                      bannerList.add(bannerBean);
                                      // getData() goes straight to bindGoods; a null list would
                                      // throw in its first loop.
                                      goodsList = result.getData();
                                      bindGoods(goodsList);
                                  } else {
                                      mSwipeToLoadLayout.setRefreshing( false );
                                  }
                              }

                              @Override
                              public void call( Object o ) {
                                  onSuccess( (ResponseEveryRush) o );
                              }
                          }
                       , new Action1() {
                              // A failed request only logs and stops the spinner; the goods and
                              // timers are left as they were.
                              public void onError( Throwable throwable ) {
                                  throwable.printStackTrace();

                                  mSwipeToLoadLayout.setRefreshing( false );
                              }

                              @Override
                              public void call( Object o ) {
                                  onError( (Throwable) o );
                              }
                       }
               ));
   }


   /**
     * method desc	：将背景图片通过 bundle 对象传给 fragment
     */
    public static EveryListFragmentTest newInstance(String typeString, String banner) {
        // These keys are read back in inflateLayout. Without newInstance, getArguments() there
        // returns null.
        Bundle b = new Bundle();
        b.putString("typeString", typeString);
        b.putString("banner", banner);
        EveryListFragmentTest fragment = new EveryListFragmentTest();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * getCountTime() holds seconds, scaled here to milliseconds. Each tick writes the whole
     * seconds left back into the item and asks the adapter to redraw the countdowns; finishing
     * refreshes the whole list. Example: a countTime of 90 starts at 90000 ms, and with 45500 ms
     * left the item holds 45.
     */
    private RushCountDownTimer createCountDown(final EveryRushGoodsBean goodsInfo, final int position) {
        long countTime = 1000L * goodsInfo.getCountTime();
        RushCountDownTimer countDownTimer = new RushCountDownTimer( countTime, 10 ) {
            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick( long millisUntilFinished ) {
                // position indexes rushGoodsList as it was when the timer was made. loadData
                // cancels every timer before that list is replaced.
                rushGoodsList.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.refreshCountdowns();
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    /**
     * Expects the items of a round to arrive next to each other with the same start_time. The
     * first pass tags rounds and computes countdowns; the second records where each round starts.
     * It then wires the clicks, checks the server time and starts the timers.
     */
    private void bindGoods(List< EveryRushGoodsBean > everyGoods) {
        int nowIndex = 0;
        String everyRushGoodsCompareString = "";//The time that the every_rush list compares
        String everyRushSortCompareString = "";//The time that the every_rush_sort list compares
        List<EveryRushGoodsBean> everyRushGoodsBeanList = new ArrayList< EveryRushGoodsBean >();
        long countTime = 0;
        //重新加载时清空上次的场次位置
        sortList.clear();
        for (EveryRushGoodsBean goodsData : everyGoods) {
            //Tag the first item of each round with the round's start time
            if (!goodsData.getStart_time().equals( everyRushGoodsCompareString )) {
                everyRushGoodsCompareString = goodsData.getStart_time();
                // Keeps the hour and minute of the start time: one ending in "10:00:00" is tagged
                // "10:00". A start_time shorter than 8 characters throws.
                goodsData.setRushRoundTag( goodsData.getStart_time().substring( goodsData.getStart_time().length() - 8, goodsData.getStart_time().length() - 3 ) );
            }

            //Time left until the round starts
            countTime = TimeUtil.toTimestamp( goodsData.getStart_time() ) - goodsData.getServer_time();
            LogUtil.log( "every_rush-test-Start_time-->" + goodsData.getStart_time() );
            LogUtil.log( "every_rush-test-countTime-->" + countTime );
            // This is the start timestamp minus the server time, in seconds, as createCountDown
            // assumes. It is negative for rounds that have already started; a start 1000 seconds
            // ahead gives 1000.
            goodsData.setCountTime( countTime );
            everyRushGoodsBeanList.add( goodsData );
        }
        // The same start_time appearing again later, not next to its round, opens a second sort
        // entry.
        for (int i = 0; i < everyGoods.size(); i++) {
            //Record the first position of each round
            if (!everyGoods.get( i ).getStart_time().equals( everyRushSortCompareString )) {
                everyRushSortCompareString = everyGoods.get( i ).getStart_time();
                EveryRushSortBean rushSort = new EveryRushSortBean();
                rushSort.setStartTime( TimeUtil.toTimestamp( everyGoods.get( i ).getStart_time() ) );
                // i is the index in the goods list. checkServerTime adds 1 to it when scrolling.
                rushSort.setFirstItemPosition( i );
                sortList.add( rushSort );
                LogUtil.log( "every_rush-test-rushSortList-->" + sortList.size() );
                LogUtil.log( "every_rush-test-rushSortList-position->" + i );
            }
        }
        rushGoodsList = everyRushGoodsBeanList;
        adapter.setGoods( rushGoodsList );
        adapter.setOnItemClickListener( new RecEveryRushListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick( View view, int position ) {
                // Looks the goods up by adapter position and asks for its detail link.
                loadRushDetail( adapter.getGoodsAt( position ).getId() );
            }
        } );
        // Scrolls on every bind. The floating button repeats the check against the current server
        // time.
        checkServerTime( sortList );
        linear_float_rush_to_position.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                checkServerTime( sortList );
            }
        } );

        // One timer per item, started after the adapter has the new list, so each index matches
        // rushGoodsList.
        for (nowIndex = 0; nowIndex < rushGoodsList.size(); nowIndex++){
            countDownTimers.add( createCountDown(rushGoodsList.get( nowIndex ), nowIndex) );
        }
    }

    /**
     * Asks "ddq/miu" for the goods id. On status 0 the returned url is opened with PageLauncher; a
     * failed request shows a network toast.
     */
    private void loadRushDetail(String goodsId) {
        Map< String, String > params = new HashMap<>();
        params.put( "r", ApiParams.encode("ddq/miu") );
        params.put( "id", ApiParams.encode( goodsId + "" ) );
        LogUtil.log("setData--load-id->" + goodsId );
        ApiClient.getService("https://mapi.api.example/")
                .getRushIntentData( ApiParams.buildParams( params, getActivity() ) )
                .subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                               public void onSuccess( ResponseEveryRushIntentData result ) {
                                   if ((result != null) && (result.getStatus() == 0)) {
                                       // Assumes that a status of 0 always comes with data holding
                                       // a url.
                                       String rushString = result.getData().getUrl();
                                       PageLauncher.open( getActivity(), rushString, 30000 );
                                   }
                               }

                               @Override
                               public void call( Object o ) {
                                   onSuccess( (ResponseEveryRushIntentData) o );
                               }
                           }
                        , new Action1() {
                               public void onError( Throwable throwable ) {
                                   throwable.printStackTrace();
                                   Toast.makeText(activity, "网络似乎不太顺畅,请检查网络", Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void call( Object o ) {
                                   onError( (Throwable) o );
                               }
                           }
                );
    }


    /**
     * The parameter is the sortList field itself. Rounds are visited in list order, and each one
     * that qualifies may move the scroll.
     */
    private void checkServerTime(final List< EveryRushSortBean > sortList){

        ApiClient.getService("https://cmsstatic.api.example/")
                .getServerTime()
                .subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                               public void onSuccess( ResponseServerTime result ) {
                                   if ((result != null) && (result.getStatus() == 0)) {
                                       rushRunning = false;
                                       rushNotified = false;
                                       //计算是否抢购中
                                       long serverTimeLong = result.getData().getTime();
                                       LogUtil.log( "every_rush-test-serverTimeLong-->" + serverTimeLong );
                                       for (int i = 0; i < sortList.size(); i++) {
                                           LogUtil.log( "every_rush-test-serverTimeLong-->" + serverTimeLong );

                                           // Example: with a server time of 5000, a round starting
                                           // at 3800 gives 1200 (running), one at 7400 gives -2400
                                           // (upcoming), and one at 1000 gives 4000, which is
                                           // skipped.
                                           long sinceStart = serverTimeLong - sortList.get( i ).getStartTime();


                                           // Rounds that started 3600 or more seconds ago are
                                           // ignored. A future round has a negative value, so it
                                           // always passes this test.
                                           if (sinceStart < 3600) {

                                               LogUtil.log( "every_rush-test-getStartTime-->" + sortList.get( i ).getStartTime() );
                                               LogUtil.log( "every_rush-test-getFirstItemPosition-->" + sortList.get( i ).getFirstItemPosition() );

                                               // A running round always scrolls, so the last
                                               // running round in the list wins. Setting both flags
                                               // stops any later upcoming round from scrolling.
                                               if (sinceStart > 0) {
                                                   //抢购中
                                                   rushRunning = true;
                                                   rushNotified = true;

                                                   // Adds 1 to the goods index to get the layout
                                                   // position, with the round's first item at the top.
                                                   layoutManager.scrollToPositionWithOffset( sortList.get( i ).getFirstItemPosition() + 1, 0 );

                                               } else if((!rushRunning) && (!rushNotified)){
                                                   //即将抢购
                                                   layoutManager.scrollToPositionWithOffset( sortList.get( i ).getFirstItemPosition() + 1, 0 );
                                                   // Only the first upcoming round scrolls; a running
                                                   // round later in the list can still take over.
                                                   rushNotified = true;
                                               }
                                           }
                                       }


                                   }
                               }

                               @Override
                               public void call( Object o ) {
                                   onSuccess( (ResponseServerTime) o );
                               }
                           }
                        , new Action1() {
                               // A failed time check only logs; the list keeps its current
                               // position.
                               public void onError( Throwable throwable ) {
                                   LogUtil.log( "HTTP_ERROR", "异常" );
                                   throwable.printStackTrace();
                               }

                               @Override
                               public void call( Object o ) {
                                   onError( (Throwable) o );
                               }
                           }
                );
    }

    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          View view = super.onCreateView(inflater, container, savedInstanceState);
          ButterKnife.bind(this, view);
          return view;
    }

    @Override
    public void initPresenter() {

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

     /**
      * Inflates the layout into rootView without attaching it to container. A missing "banner"
      * argument leaves bannerUrl null, while a missing or empty "typeString" keeps the default.
      */
     @Override
     protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          rootView = inflater.inflate(R.layout.fragment_every_rush_goods_list, container, false);

         String intentTypeString = getArguments().getString("typeString");
         bannerUrl = getArguments().getString("banner");
         if (!TextUtils.isEmpty( intentTypeString)) {
             typeString = intentTypeString;
         }

     }


    /**
     * Refreshing reloads the whole list. loadData cancels the old timers before fetching.
     */
    @Override
    public void onRefresh() {

        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the subscriptions first, so a pending list response can't reach bindGoods. It then
     * stops the timers so no tick calls the adapter, and only after that unbinds the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        for (RushCountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
    }
}
