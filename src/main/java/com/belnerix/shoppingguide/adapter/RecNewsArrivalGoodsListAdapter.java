package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.belnerix.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.belnerix.shoppingguide.adapter.holder.NewsArrivalHeaderVH;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.NewsArrivalHeaderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 -- 今日 -- 上新 列表: 头部, 商品 (两列), 底部加载状态
 */
public class RecNewsArrivalGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = -1;
    private static final int ITEM_TYPE_FOOTER = -2;
    private static final int ITEM_TYPE_GOODS = 0;

    private Activity activity;
    private NewsArrivalHeaderBean header;
    private List<GoodsNormalBean> goods = new ArrayList<>();
    private OnGoodsClickListener goodsClickListener;
    private int footerStatus = 1;

    public RecNewsArrivalGoodsListAdapter(Activity activity, OnGoodsClickListener goodsClickListener) {
        this.activity = activity;
        this.goodsClickListener = goodsClickListener;
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(GoodsNormalBean goods);
    }

    /** 刷新: 新的头部和第一页商品 */
    public void setData(NewsArrivalHeaderBean header, List<GoodsNormalBean> goodsList) {
        this.header = header;
        goods = new ArrayList<>(goodsList);
        notifyDataSetChanged();
    }

    /** 下一页商品 */
    public void addGoods(List<GoodsNormalBean> goodsList) {
        goods.addAll(goodsList);
        notifyItemRangeInserted(goods.size() - goodsList.size() + 1, goodsList.size());
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        notifyItemChanged(goods.size() + 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == ITEM_TYPE_GOODS ? 1 : 2;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else if (position == goods.size() + 1) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_news_arrival_header, null);
            return new NewsArrivalHeaderVH(view, activity);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(view, activity);
        }
        View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_normal, null);
        return new GoodsListLinearVH(view, activity.getApplicationContext());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsListLinearVH) {
            ((GoodsListLinearVH) holder).bindGoods(goods.get(position - 1));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goodsClickListener.onGoodsClick(goods.get(holder.getAdapterPosition() - 1));
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateFooterState(footerStatus, "");
        } else if (holder instanceof NewsArrivalHeaderVH) {
            ((NewsArrivalHeaderVH) holder).bindHeader(header, goodsClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return header == null ? 0 : goods.size() + 2;
    }
}
