/*
 * Extends the goods grid with two header rows: a category banner image at position 0 and a
 * sort-order bar at position 1, followed by goods cells and the footer. The current order and
 * banner URL are kept here and pushed into the header holders on each bind. Sort changes go out
 * through the listener given at construction.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.belnerix.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.List;

/**
 * 首页 -- 今日 -- 分类商品列表: 分类 banner, 排序条, 两列商品, 底部加载状态
 */
public class RecTodayCategoryGoodsAdapter extends RecGoodsGridAdapter {

    /**
     * Equals ITEM_TYPE_HEADER - 1, the type the base class gives position 1, so it marks the order
     * bar.
     */
    private static final int ITEM_TYPE_ORDER = ITEM_TYPE_HEADER - 1;

    private GoodsListOrderByView.OnOrderChangedListener orderListener;
    /**
     * Starts as an empty string; setBanner does not notify, so a new URL shows on the next bind of
     * position 0.
     */
    private String bannerUrl = "";
    private int order = GoodsListOrderByView.ORDER_DEFAULT;

    public RecTodayCategoryGoodsAdapter(Activity activity, List<GoodsNormalBean> goods,
            GoodsListOrderByView.OnOrderChangedListener orderListener) {
        super(activity, goods, 2);
        this.orderListener = orderListener;
    }

    public void setBanner(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setOrder(int order) {
        this.order = order;
        // Only position 1, the order bar, is rebound to show the new order.
        notifyItemChanged(1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_recycler_today_category_header1, parent, false);
            return new TodayCategoryListHeader1VH(view, activity);
        } else if (viewType == ITEM_TYPE_ORDER) {
            View view = inflater.inflate(R.layout.item_recycler_today_category_header2, parent, false);
            return new TodayCategoryListHeader2VH(view, activity);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).setImageUrl(bannerUrl);
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            TodayCategoryListHeader2VH orderHolder = (TodayCategoryListHeader2VH) holder;
            orderHolder.showOrderView();
            orderHolder.orderView.setOrder(order);
            orderHolder.orderView.setOnOrderChangedListener(orderListener);
        } else {
            // Goods and footer rows fall through to the base class.
            super.onBindViewHolder(holder, position);
        }
    }
}
