/*
 * Drives the header shown above search results. When a search returns fewer than ten results, it
 * shows a scroll area with a two-column goods list and, if tags exist, the
 * linear_heard_sear_remind row. Otherwise it hides that area. showSearchResult stores the layout
 * type and goods list in fields that setupHotGoods then reads, so showSearchResult is the entry
 * point. The nested adapter, its click listener and the touch listener are created once. Later
 * searches replace only the data and the item spacing.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.RecAdapterSearchHead;
import com.belnerix.shoppingguide.config.layout.LayoutTypeUtil;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.IntentGoodsDetailBean;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.belnerix.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.List;

/**
 * 描    述：搜索结果页面头部初始ViewHolder
 */

public class HeaderVHSearchGoods extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Application context of the activity, used for the layout type lookup and the adapter. The
     * activity itself backs the layout manager and goods detail navigation.
     */
    private Context context;
    private Activity activity;

    @Bind(R.id.recycler_header_search)
    RecyclerView mRecyclerViewHot;

    @Bind(R.id.scroll_header_search)
    ScrollView scroll_header_search;

    @Bind(R.id.linear_heard_sear_remind)
    LinearLayout linear_heard_sear_remind;

    /**
     * Both decorations are recreated on each non-empty refresh. The old pair is removed first so
     * spacing does not pile up across searches.
     */
    private SpaceItemDecoration gridSpaceDecoration, listSpaceDecoration;

    private List<GoodsNormalBean> goodsList;

    private RecAdapterSearchHead adapter;
    private GridLayoutManager layoutManager;
    private int layoutType;

    public HeaderVHSearchGoods(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    private void setupHotGoods() {
        LogUtil.log("layoutType-->" + layoutType);
        if (goodsList.size() > 0) {
            // A fresh two-span grid manager is set on every non-empty refresh, whatever the layout
            // type. Only the spacing differs between types.
            layoutManager = new GridLayoutManager(activity, 2);
            mRecyclerViewHot.setLayoutManager(layoutManager);

            // 去掉上一次搜索加的间距
            if (gridSpaceDecoration != null) {
                mRecyclerViewHot.removeItemDecoration(gridSpaceDecoration);
                mRecyclerViewHot.removeItemDecoration(listSpaceDecoration);
            }
            gridSpaceDecoration = new SpaceItemDecoration(10014, 8);
            listSpaceDecoration = new SpaceItemDecoration(10015, 0);
            // This grid decoration is added on every refresh. The branch below then removes both
            // decorations and re-adds exactly one: grid spacing for layout type 50002, list
            // spacing for any other type.
            mRecyclerViewHot.addItemDecoration(gridSpaceDecoration);
            // 50002: grid layout type
            if (layoutType == 50002) {
                mRecyclerViewHot.removeItemDecoration(gridSpaceDecoration);
                mRecyclerViewHot.removeItemDecoration(listSpaceDecoration);
                mRecyclerViewHot.addItemDecoration(gridSpaceDecoration);
            } else {
                mRecyclerViewHot.removeItemDecoration(listSpaceDecoration);
                mRecyclerViewHot.removeItemDecoration(gridSpaceDecoration);
                mRecyclerViewHot.addItemDecoration(listSpaceDecoration);
            }

            // The adapter exists after the first non-empty list, and from then on only its data is
            // swapped. So the click and touch listeners below are installed once.
            if (adapter != null) {
                adapter.updateData(goodsList);
            } else {
                adapter = new RecAdapterSearchHead(context, goodsList);
                adapter.setOnItemClickListener(new RecAdapterSearchHead.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                        // Items are read from the adapter at click time, so the position refers to
                        // the list given by the latest updateData.
                        intentBean.setId(adapter.getItem(position).getId());
                        intentBean.setImage(adapter.getItem(position).getImage());
                        intentBean.setFromType(20009);
                        intentBean.setGoodsName(adapter.getItem(position).getTitle());
                        intentBean.setPrice(adapter.getItem(position).getPrice());
                        intentBean.setCoupon_value(adapter.getItem(position).getCoupon_value());
                        intentBean.setSell_num(adapter.getItem(position).getSell_num());
                        GoodsDetailNavigator.openGoodsDetail(activity, intentBean);

                    }
                });
                mRecyclerViewHot.setAdapter(adapter);

                setTouchInterceptor();
            }

        }
        // 这次没有热门商品: 不再显示上一次搜索的
        if (goodsList.size() == 0 && adapter != null) {
            adapter.updateData(goodsList);
        }
    }

    /**
     * resultNum decides the header. At 10 or more, the scroll area is hidden and the hot list is
     * left as it was. At 9 or fewer, the area is shown and the list refreshed. In that case both
     * lists must be non-null, because their sizes are read.
     */
    public void showSearchResult(int resultNum, List<GoodsNormalBean> goodsList,
                                 List<GoodsNormalBean> title_tagList) {
        this.layoutType = LayoutTypeUtil.getLayoutType(context);
        this.goodsList = goodsList;
        if (resultNum >= 10) {
            scroll_header_search.setVisibility(View.GONE);
        } else {
            scroll_header_search.setVisibility(View.VISIBLE);
            setupHotGoods();
            // The reminder row appears only when title_tagList has at least one entry.
            if (title_tagList.size() > 0) {
                linear_heard_sear_remind.setVisibility(View.VISIBLE);
            } else {
                linear_heard_sear_remind.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Each call adds another listener to the nested list, which is why it runs only when the
     * adapter is created.
     */
    public void setTouchInterceptor() {
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // On every intercept check, asks the static viewPager of IndexTodayNewsFragment,
                // when it is set, not to intercept the gesture. Returning false leaves the touch
                // to the nested list's normal handling.
                if (IndexTodayNewsFragment.viewPager != null) {
                    IndexTodayNewsFragment.viewPager.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (IndexTodayNewsFragment.viewPager != null) {
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                if (IndexTodayNewsFragment.viewPager != null) {
                }
            }
        });
    }

}
