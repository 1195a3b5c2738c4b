/*
 * Shows a list of GoodsNormalBean as cells that reuse the forecast grid holder, always with the
 * checkbox hidden. Taps go to one listener with the current adapter position. updateData swaps the
 * whole list and redraws it.
 */
package com.belnerix.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.belnerix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * 搜索结果页面头部：热门商品网格
 */
public class RecAdapterSearchHead extends RecyclerView.Adapter<ForecastGoodsListGridVH> {

    private Context context;
    private List<GoodsNormalBean> goods;
    private OnItemClickListener listener;

    public RecAdapterSearchHead(Context context, List<GoodsNormalBean> goodsList) {
        this.context = context;
        this.goods = goodsList;
    }

    public void updateData(List<GoodsNormalBean> goodsList) {
        this.goods = goodsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public GoodsNormalBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public ForecastGoodsListGridVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view's XML layout params are not applied here.
        View view = View.inflate(parent.getContext(), R.layout.item_recycler_forecast_goods_list_grid, null);
        return new ForecastGoodsListGridVH(view, context);
    }

    @Override
    public void onBindViewHolder(final ForecastGoodsListGridVH holder, int position) {
        // Edit mode is switched off on every bind, so a reused holder never keeps a visible
        // checkbox.
        holder.setEditMode(false);
        holder.bindGoods(goods.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the item is tapped, not captured at bind time, so it
                // stays correct after later inserts or removals.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
