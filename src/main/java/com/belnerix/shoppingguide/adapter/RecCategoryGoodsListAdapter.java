package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.belnerix.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.belnerix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * 分类商品列表 (九块九, 九块九精选, 全部分类): 两列商品, 底部加载状态占满一行
 */
public class RecCategoryGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_FOOTER = -2;

    private Context context;
    private Activity activity;
    private List<GoodsNormalBean> goods;
    private OnGoodsClickListener itemClickListener;
    private int footerStatus = 5;

    public RecCategoryGoodsListAdapter(Activity activity, List<GoodsNormalBean> goods) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.goods = goods;
    }

    public interface OnGoodsClickListener {
        void onItemClick(View view, int pos);
    }

    public void setItemClickListener(OnGoodsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setGoods(List<GoodsNormalBean> goodsList) {
        goods = goodsList;
        notifyDataSetChanged();
    }

    public void addGoods(List<GoodsNormalBean> goodsList) {
        int start = goods.size();
        goods.addAll(goodsList);
        notifyItemRangeInserted(start, goodsList.size());
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        notifyItemChanged(goods.size());
    }

    public GoodsNormalBean getGoodsAt(int position) {
        return goods.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == goods.size() ? manager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position == goods.size() ? ITEM_TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(view, activity);
        }
        View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_normal, null);
        return new GoodsListLinearVH(view, context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsListLinearVH) {
            ((GoodsListLinearVH) holder).bindGoods(goods.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, holder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateFooterState(footerStatus, "");
        }
    }

    @Override
    public int getItemCount() {
        return goods.size() + 1;
    }
}
