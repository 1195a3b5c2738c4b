/*
 * Lists one rush-buy session: a banner header at position 0, one snap-up goods row per
 * GoodsNormalBean at positions 1..n, and a footer at n+1 whose state goes to FooterViewHolder.
 * Goods rows report taps through GoodsClickListener with the current adapter position, which
 * getGoodsAt turns back into a goods item.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.belnerix.shoppingguide.adapter.holder.RushBuyHeaderVH;
import com.belnerix.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.RushBuyBannerBean;

import java.util.List;

/**
 * 咚咚抢单场商品列表：banner头部、商品、底部加载状态
 */
public class RecRushBuyGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<RushBuyBannerBean> banners;
    private List<GoodsNormalBean> goods;
    private GoodsClickListener itemClickListener;
    /**
     * Starting footer state code, replaced through setFooterStatus.
     */
    private int footerStatus = 7;

    public RecRushBuyGoodsListAdapter(Activity activity, List<RushBuyBannerBean> banners,
            List<GoodsNormalBean> goods) {
        this.activity = activity;
        this.banners = banners;
        this.goods = goods;
    }

    public interface GoodsClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(GoodsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        // The footer is at position n + 1, after the header and n goods.
        notifyItemChanged(goods.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {// 第一个item是Header
            return -1;
        } else if (position == goods.size() + 1) {// 最后一个item是FooterView
            return -2;
        }
        // All goods rows share type 0, so their holders are reused across positions.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_rush_buy_header, null);
            return new RushBuyHeaderVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(view, activity);
        }
        View view = View.inflate(parent.getContext(), R.layout.item_recycler_snap_up_goods, null);
        // Goods holders get the application context rather than the activity.
        return new SnapUpGoodsListLinearVH(view, activity.getApplicationContext());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SnapUpGoodsListLinearVH) {
            ((SnapUpGoodsListLinearVH) holder).bind(goods.get(position - 1), position - 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is read at tap time, so it follows later inserts or
                    // removals.
                    itemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateFooterState(footerStatus, "");
        } else if (holder instanceof RushBuyHeaderVH) {
            ((RushBuyHeaderVH) holder).setBannerData(banners);
        }
    }

    @Override
    public int getItemCount() {
        // Always two more than the goods count, for the header and the footer.
        return goods.size() + 2;
    }

    public GoodsNormalBean getGoodsAt(int position) {
        // Expects an adapter position: 1 maps to the first goods.
        return goods.get(position - 1);
    }
}
