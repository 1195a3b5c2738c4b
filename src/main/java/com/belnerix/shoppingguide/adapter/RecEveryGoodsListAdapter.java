/*
 * Lays out a flash-sale list: one banner header at position 0, one row per EveryRushGoodsBean at
 * positions 1..n, and a load-state footer at n+1, so goods index = adapter position - 1. Goods
 * holders receive this adapter and the goods list, and they register countdown timers through
 * putCountdown, keyed by position. refreshCountdowns rebinds every goods row, and cancelCountdowns
 * stops all stored timers. The footer state is an int handed straight to FooterViewHolder.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.EveryGoodsListVH;
import com.belnerix.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.belnerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.belnerix.shoppingguide.model.DdqBannerBean;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.util.RushCountDownTimer;

import java.util.List;

/**
 * 限时秒杀列表: banner 头部, 商品, 底部加载状态
 */
public class RecEveryGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = -1;
    private static final int ITEM_TYPE_FOOTER = -2;

    private Context context;
    private Activity activity;
    private List<EveryRushGoodsBean> goods;
    private List<DdqBannerBean> banners;
    private OnGoodsClickListener itemClickListener;
    /**
     * Footer state code passed to FooterViewHolder.updateFooterState; only setFooterStatus changes
     * it.
     */
    private int footerStatus = 5;
    // 数据到达的时刻: 倒计时按开抢时间减去此后经过的时间计算, 未显示过的商品也不会过时
    public final long loadTime = SystemClock.elapsedRealtime();
    // 每个商品只保留一个倒计时 (位置 -> 计时器)
    private SparseArray<RushCountDownTimer> countdowns = new SparseArray<>();

    public RecEveryGoodsListAdapter(Activity activity, RecyclerView recyclerView, List<DdqBannerBean> banners,
            List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.banners = banners;
        this.goods = goods;
    }

    public interface OnGoodsClickListener {
        void onItemClick(View view, int pos);
    }

    public void setItemClickListener(OnGoodsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        // The footer sits after the header and all n goods, at position n + 1; with 10 goods that
        // is 11.
        notifyItemChanged(goods.size() + 1);
    }

    /**
     * 商品的新计时器开始时取消它旧的计时器 (holder 重新绑定或被新建的 holder 取代)
     */
    public void putCountdown(int position, RushCountDownTimer timer) {
        // SparseArray.get returns null for a missing key, so the first timer for a position is
        // simply stored.
        if (countdowns.get(position) != null) {
            countdowns.get(position).cancel();
        }
        countdowns.put(position, timer);
    }

    /**
     * 列表关闭或被替换时取消全部倒计时
     */
    public void cancelCountdowns() {
        // Walks the array by index with valueAt, so each stored timer is cancelled once; the
        // entries themselves remain in the array.
        for (int i = 0; i < countdowns.size(); i++) {
            countdowns.valueAt(i).cancel();
        }
    }

    /**
     * 计时器刷新: 重新绑定商品, 更新场次状态与倒计时
     */
    public void refreshCountdowns() {
        // The range starts at 1 to skip the header and spans the n goods rows, leaving the footer
        // unbound.
        notifyItemRangeChanged(1, goods.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else if (position == goods.size() + 1) {
            return ITEM_TYPE_FOOTER;
        }
        // Each goods row gets its own view type equal to its position (1..n). These never clash
        // with the negative header and footer types, so a goods holder is only handed back to the
        // same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            return new EveryRushListHeaderVH(view, activity);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(view, activity);
        }
        View view = View.inflate(parent.getContext(), R.layout.item_recycler_half_fare, null);
        // Goods holders get this adapter and the shared goods list, so they can register timers
        // and read goods themselves.
        return new EveryGoodsListVH(view, context, activity, this, goods);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EveryGoodsListVH) {
            // Marked not recyclable, so RecyclerView does not return this holder to its pool for
            // reuse.
            holder.setIsRecyclable(false);
            ((EveryGoodsListVH) holder).bindGoods(goods.get(position - 1), position - 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The position is read at tap time; callers can map it back to a goods
                        // item with getGoodsAt.
                        itemClickListener.onItemClick(view, holder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateFooterState(footerStatus, "");
        } else if (holder instanceof EveryRushListHeaderVH) {
            holder.setIsRecyclable(false);
            ((EveryRushListHeaderVH) holder).setBannerData(banners);
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer add two rows, so an empty goods list still yields 2.
        return goods.size() + 2;
    }

    public EveryRushGoodsBean getGoodsAt(int position) {
        // Takes an adapter position, not a goods index: position 1 returns goods 0.
        return goods.get(position - 1);
    }
}
