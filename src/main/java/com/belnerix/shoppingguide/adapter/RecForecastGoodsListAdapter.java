/*
 * Drives a two-column goods grid followed by a full-width loading footer. When the number of goods
 * is odd, one extra filler cell is added at the very end. getItemCount gives size+1 for an even
 * size and size+2 for an odd one. getItemViewType makes position goods.size() the footer (-1),
 * earlier positions goods rows (0), and any later position a filler holder. getItemViewType also
 * stores trailingOffset, which the grid span lookup reads to give the footer two spans, so span
 * sizes depend on getItemViewType having run for the current list. addGoods and setFooterLoadState
 * send fine-grained change notices that rely on this layout.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.belnerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.belnerix.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.belnerix.shoppingguide.adapter.holder.ForecastGoodsListLinearVH;
import com.belnerix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * 预告商品列表
 */

public class RecForecastGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int footerViewType = 50001;
    private Context appContext;
    private Activity activity;
    private List<GoodsNormalBean> goods;

    private RecForecastGoodsListAdapter.ForecastItemClickListener itemClickListener;
    /**
     * Always 0, so a list index is the same as its adapter position.
     */
    private int headerOffset = 0;
    /**
     * Loading state given to FooterViewHolder.updateFooterState on each footer bind; it starts at
     * 5.
     */
    private int footerLoadState = 5;
    /**
     * Number of positions after the last goods item: 1 for an even size, 2 for an odd size.
     */
    private int trailingOffset = 0;

    /**
     * Leaves goods null; setGoods must be called before the adapter is attached, since
     * getItemCount reads goods.size().
     */
    public RecForecastGoodsListAdapter() {
    }

    public RecForecastGoodsListAdapter(Activity context, List<GoodsNormalBean> goodsList) {
        activity = context;
        appContext = activity.getApplicationContext();
        goods = goodsList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A position takes both columns when position + trailingOffset equals the item
                    // count. Example: with 3 goods the count is 5 and the offset is 2, so position
                    // 3 (the footer) spans 2.
                    return position + trailingOffset == RecForecastGoodsListAdapter.this
                            .getItemCount() ? 2 : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }


    public void setGoods(List<GoodsNormalBean> goodsList) {
        this.goods = goodsList;
        notifyDataSetChanged();
    }

    // 添加item数据
    public void addGoods(List<GoodsNormalBean> newList) {
        for (GoodsNormalBean item : newList) {
            int position = goods.size();
            goods.add(item);
            if (goods.size() % 2 == 1) {
                // 偶数变奇数：新商品一行，末尾多出补位的一行（footer后移两行）
                notifyItemRangeInserted(position, 2);
            } else {
                // 奇数变偶数：footer的位置变成新商品，补位的一行变成footer，行数不变
                notifyItemRangeChanged(position, 2);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer,
                    null);
            holder = new FooterViewHolder(view, activity);
        } else if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout
                    .item_recycler_forecast_goods_list_grid, null);
            // Grid rows get the application context; the footer and filler holders get the
            // Activity, and both use the same footer layout.
            holder = new ForecastGoodsListGridVH(view, appContext);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer,
                    null);
            holder = new FixFooterViewHolder(view, activity);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // FixFooterViewHolder has no branch here, so the filler cell keeps its inflated state.
        if (holder instanceof ForecastGoodsListGridVH) {
            final GoodsNormalBean itemData = goods.get(position - headerOffset);
            ForecastGoodsListGridVH gridViewHolder = (ForecastGoodsListGridVH) holder;
            gridViewHolder.setEditMode(false);
            gridViewHolder.bindGoods(itemData);
            // 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
        else if (holder instanceof ForecastGoodsListLinearVH) {
            final GoodsNormalBean itemData = goods.get(position - headerOffset);
            ForecastGoodsListLinearVH linearViewHolder = (ForecastGoodsListLinearVH) holder;
            linearViewHolder.setEditMode(false);
            linearViewHolder.bindGoods(itemData);
            // 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer shows whatever footerLoadState was last set through setFooterLoadState.
            footerHolder.updateFooterState(footerLoadState, "");
            // 添加空事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        // Example with 4 goods: count 5, offset 1, so position 4 is the footer. With 3 goods:
        // count 5, offset 2, so position 3 is the footer and position 4 returns 4 and becomes the
        // filler.
        if (goods.size() % 2 == 0) {
            trailingOffset = 1;
            if (trailingOffset + position == getItemCount()) {
                result = -1;
            } else if (position <= goods.size()) {
                result = 0;
                headerOffset = 0;
            } else {
                result = position;
            }
        } else {
            trailingOffset = 2;
            if (trailingOffset + position == getItemCount()) {
                result = -1;
            } else if (position <= goods.size()) {
                result = 0;
                headerOffset = 0;
            } else {
                result = position;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        int result;
        if (goods.size() % 2 == 0) {
            result = goods.size() + 1;
        } else {
            result = goods.size() + 2;
        }
        return result;
    }

    public void setOnItemClickListener(RecForecastGoodsListAdapter.ForecastItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 获取底部加载状态
    public int getFooterLoadState() {
        return footerLoadState;
    }

    // 设置底部状态
    public void setFooterLoadState(int footerState) {
        // The footer is at position goods.size() for both even and odd sizes, so only that one
        // item is rebound.
        this.footerLoadState = footerState;
        //底部的position就是新list的长度
        notifyItemChanged(goods.size());
    }


    /**
     * 返回指定位置数据
     * @param position
     * @return
     */
    public GoodsNormalBean getItem(int position){
        // With headerOffset 0 this is a direct list index; footer or filler positions fall outside
        // the list.
        return goods.get(position - headerOffset);
    }


    // 自定义ItemClick监听器 回调
    public interface ForecastItemClickListener {
        public void onItemClick(View view, int position);
    }
}
