/*
 * Shows a banner header, a list of flash-sale goods and a footer in a RecyclerView, with each
 * goods row built by EveryRushingGoodsListVH. getItemViewType marks position 0 as -1, marks the
 * last row as -2 and gives every goods row its own position as its type, and binding subtracts
 * itemOffset to turn an adapter position into a goods index. setData swaps both lists and
 * setFooterStatus changes the footer state, and each triggers a redraw.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.EveryGoodsListVH;
import com.belnerix.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.belnerix.shoppingguide.adapter.holder.EveryRushingGoodsListVH;
import com.belnerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.belnerix.shoppingguide.model.DdqBannerBean;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

public class RecEveryRushingGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private List<EveryRushGoodsBean> goods;
    private List<DdqBannerBean> banners;
    private RushingItemClickListener itemClickListener;
    /**
     * Passed to FooterViewHolder.updateFooterState on every footer bind; it starts at 5.
     */
    private int footerStatus = 5;
    // 列表位置与数据位置之间的偏移
    private int itemOffset = 0;
    private int headerOffset = 0;


    /**
     * Leaves context, activity, goods and banners null, so setData must supply both lists before
     * the adapter is counted or bound.
     */
    public RecEveryRushingGoodsListAdapter() {
    }


    public RecEveryRushingGoodsListAdapter(Activity activity, List<DdqBannerBean> banners,
            List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.goods = goods;
        this.banners = banners;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public interface RushingItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(RushingItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<DdqBannerBean> banners, List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        this.banners = banners;
        notifyDataSetChanged();
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    /**
     * goods.size() + 1 is the footer's adapter position, because it comes after the header and
     * every good.
     */
    public void setFooterStatus(int status) {
        footerStatus = status;
        notifyDataSetChanged();
        notifyItemChanged(goods.size() + 1);
    }

    /**
     * Example with three goods, which makes five rows: position 0 is the header (-1), positions 1
     * to 3 are goods with types 1 to 3, and position 4 meets 4 + 1 == 3 + 2 and becomes the footer
     * (-2). itemOffset starts at 0 and becomes 1 the first time a goods row is typed, which then
     * maps positions 1 to 3 to indices 0 to 2.
     */
    @Override
    public int getItemViewType(int position) {
        headerOffset = 1;
        int viewType = position;
        int count = goods.size();// item个数
        if (position == 0) {// 第一个item是Header
            viewType = -1;
        } else if (position + headerOffset == count + 2) {// 最后一个item是FooterView
            viewType = -2;
        } else {
            itemOffset = 1;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_half_fare, null);
            // The goods holder receives this adapter and the goods list as it stands when the
            // holder is created.
            holder = new EveryRushingGoodsListVH(view, context, activity, this, goods);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof EveryGoodsListVH) {
            EveryGoodsListVH everyGoodsListVH = (EveryGoodsListVH) holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof EveryGoodsListVH) {
            EveryGoodsListVH everyGoodsListVH = (EveryGoodsListVH) holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EveryRushingGoodsListVH) {
            // newPos is the goods index; for example, adapter position 1 maps to goods.get(0) once
            // itemOffset is 1.
            int newPos = position - itemOffset;
            EveryRushGoodsBean everyRushGoodsBean = goods.get(newPos);
            // Marking the holder non-recyclable stops RecyclerView from returning it to its pool
            // for reuse by other rows.
            holder.setIsRecyclable(false);

            ((EveryRushingGoodsListVH) holder).bindData(everyRushGoodsBean, newPos);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the adapter position, which counts the header row;
                    // getGoodsAt subtracts itemOffset to reach the matching good.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(view, position);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.updateFooterState(footerStatus, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                }
            });
        } else if (holder instanceof EveryRushListHeaderVH) {
            EveryRushListHeaderVH everyListHeaderVH = (EveryRushListHeaderVH) holder;
            // The header is also kept out of recycling, and it gets the banners again on every
            // bind.
            everyListHeaderVH.setIsRecyclable(false);
            everyListHeaderVH.setBannerData(banners);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The header plus one row per good plus the footer; an empty list still yields two rows.
        return goods.size() + 2;
    }

    public EveryRushGoodsBean getGoodsAt(int position) {
        return goods.get(position - itemOffset);
    }
}
