/*
 * Loads the list of rush rounds and builds one RoundTabItem and one RushBuyGoodsListFragment per
 * round. It hands the fragments to the view's ViewPager and the tab items to the tab layout held
 * statically by IndexDdqFragment. The request's Subscription is kept so cancel can drop a response
 * that has not arrived yet. Every non-null response and every error hides the loading view. The
 * content view is shown only when at least one round comes back.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnerix.shoppingguide.adapter.BaseFragmentAdapter;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.model.RushBuyRoundBean;
import com.belnerix.shoppingguide.model.response.ResponseRushBuyRound;
import com.belnerix.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.belnerix.shoppingguide.ui.fragment.iview.DdqFragmentView;
import com.belnerix.shoppingguide.ui.widget.tablayout.RoundTabItem;

import rx.Subscription;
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

public class RushRoundPresenter implements com.belnerix.shoppingguide.presenter.fpresenter.contract.RushRoundContract {

    /*控件定义**************************************************************************************/
    private Activity activity;
    private Context context;
    private DdqFragmentView roundView;
    /*数据定义**************************************************************************************/
    private List<BaseFragment> fragments = new ArrayList<>();
    /*适配器定义************************************************************************************/
    private BaseFragmentAdapter pagerAdapter;
    private Subscription subscription;

    public RushRoundPresenter(DdqFragmentView roundView) {
        this.roundView = roundView;
        activity = this.roundView.getHostActivity();
        context = activity.getApplicationContext();
    }

    @Override
    public void loadRounds() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("ddq/ddq-rounds"));
        // Stored so cancel can unsubscribe before the response arrives.
        subscription = ApiClient.getService("https://api.shopguide.example/").getRushRounds
                (ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound round) {
                        if (round != null) {
                            if (round.getStatus() == 0) {
                                // 没有场次时也不再显示加载中
                                roundView.getLoadingView().setVisibility(View.GONE);
                                if (round.getData().size() > 0) {
                                    // Defaults to the first tab; if several rounds report
                                    // is_current 1, the last of them wins. Example: three rounds
                                    // with only the second one current give index 1.
                                    int currentRound = 0;
                                    // A static list shared with IndexDdqFragment and replaced on
                                    // each successful load, so tab items and fragments stay
                                    // index-aligned.
                                    IndexDdqFragment.tabItems = new ArrayList<>();
                                    for (int i = 0; i < round.getData().size(); i++) {
                                        RushBuyRoundBean roundBean = round.getData().get(i);
                                        RoundTabItem tabItem = new RoundTabItem();
                                        tabItem.setRound(roundBean.getRound());
                                        tabItem.setOver(roundBean.getOver());
                                        tabItem.setRoundType(roundBean.getRound_type());

                                        fragments.add(RushBuyGoodsListFragment.newInstance(tabItem));
                                        IndexDdqFragment.tabItems.add(tabItem);
                                        if (roundBean.getIs_current() == 1) {
                                            currentRound = i;
                                        }

                                    }
                                    // The adapter gets an empty title list alongside the
                                    // fragments.
                                    ArrayList<String> tempList = new ArrayList<>();
                                    pagerAdapter = new BaseFragmentAdapter(roundView.getFragment().getChildFragmentManager(), activity);
                                    pagerAdapter.setData(tempList, fragments);
                                    roundView.getViewPager().setAdapter(pagerAdapter);

                                    roundView.getContentView().setVisibility(View.VISIBLE);
                                    roundView.getLoadingView().setVisibility(View.GONE);
                                    IndexDdqFragment.getTabLayout().setViewPager(roundView.getViewPager(), IndexDdqFragment.tabItems);
                                    // The offscreen limit equals the number of rounds, so every
                                    // round's fragment is kept once created instead of being
                                    // destroyed when the user swipes away.
                                    roundView.getViewPager().setOffscreenPageLimit(IndexDdqFragment.tabItems.size());
                                    // Set after the adapter and tabs are bound, so the pager opens
                                    // on the current round.
                                    roundView.getViewPager().setCurrentItem(currentRound);
                                }

                            } else {
                                // A non-zero status only hides the loading view; the content view
                                // is left as it was.
                                roundView.getLoadingView().setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        roundView.getLoadingView().setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void cancel() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
