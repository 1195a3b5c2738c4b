/*
 * Shows the editor picks feed one day at a time, newest first, with banners above it. load(0)
 * replaces both the banners and the items; it runs on first visibility with an empty list and on
 * refresh. loadYesterday requests the day before the earliest day loaded and appends it. The
 * adapter's list and the banners list are changed in place, followed by a single
 * notifyDataSetChanged. The fragment is published in PresenterHelper.feed each time it becomes
 * visible and cleared when its view is destroyed.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.belnerix.shoppingguide.adapter.RecXbtjListAdapter;
import com.belnerix.shoppingguide.model.XbtjBean;
import com.belnerix.shoppingguide.model.response.ResponseXbtjList;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.presenter.apresenter.PresenterHelper;
import com.belnerix.shoppingguide.ui.fragment.base.SwipeListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页 -- 今日 -- 小编推荐
 */
public class XbtjFragment extends SwipeListFragment implements RecXbtjListAdapter.ItemClickListener {

    private RecXbtjListAdapter adapter;
    /**
     * Passed to the adapter when it is created and refilled in place, so the adapter always sees
     * the current banners.
     */
    private List<String> banners = new ArrayList<>();
    // 已加载到几天前（0 今天）
    private int day;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RecXbtjListAdapter(activity, banners, new ArrayList<XbtjBean>(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // Set on every visibility, so it points at this fragment again after the view is
        // recreated.
        PresenterHelper.feed = this;
        if (adapter.list.isEmpty()) {
            load(0);
        }
    }

    @Override
    public void onRefresh() {
        load(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 释放静态引用（再次可见时lazyLoad会重新设置）
        PresenterHelper.feed = null;
    }

    // 底部“加载昨日”：已加载的最早一天的前一天
    public void loadYesterday() {
        // For example, with day 2 loaded this requests day 3.
        load(day + 1);
    }

    // 今天的替换列表，更早的接在后面
    private void load(final int day) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/xbtj"));
        map.put("day", ApiParams.encode("" + day));
        ApiClient.getService("https://mapi.guide.example/").getXbtjList(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjList>() {
                    @Override
                    public void call(ResponseXbtjList response) {
                        swipeToLoadLayout.setRefreshing(false);
                        // day is set only on success, so after a failure loadYesterday asks for
                        // the same day again.
                        XbtjFragment.this.day = day;
                        if (day == 0) {
                            // Clearing happens inside the reply, so the old items stay on screen
                            // until new data arrives.
                            adapter.list.clear();
                            banners.clear();
                            banners.addAll(response.getData().getBanner());
                        }
                        adapter.list.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        swipeToLoadLayout.setRefreshing(false);
                        e.printStackTrace();
                    }
                });
    }

    // 卡片各处的点击：没有跳转
    @Override
    public void onItemClick(View view, int position) {
    }
}
