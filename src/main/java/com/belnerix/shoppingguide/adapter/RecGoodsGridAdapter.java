/*
 * Builds a goods grid in this order: headerCount header rows, one cell per GoodsNormalBean, then
 * one footer row, for headerCount + n + 1 items. View types encode the row kind. A SpanSizeLookup
 * installed on attach gives goods cells one span each, while headers and the footer fill the row.
 * Subclasses create and bind their own header holders and defer to this class for goods and the
 * footer. Tapping a goods cell opens its detail page by id.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.belnerix.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.IntentGoodsDetailBean;
import com.belnerix.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.List;

/**
 * 两列商品列表 (九块九, 九块九精选, 全部分类; 子类在前面加头部): headerCount 个头部占满一行, 商品,
 * 底部加载状态占满一行; 点商品打开详情
 */
public class RecGoodsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 第 i 个头部的类型是 ITEM_TYPE_HEADER - i */
    protected static final int ITEM_TYPE_HEADER = -2;
    private static final int ITEM_TYPE_FOOTER = -1;
    private static final int ITEM_TYPE_GOODS = 0;

    protected Activity activity;
    private List<GoodsNormalBean> goods;
    private int headerCount;
    /**
     * Protected so subclasses can set the starting footer state; it is passed as-is to
     * FooterViewHolder.
     */
    protected int footerStatus = 5;

    public RecGoodsGridAdapter(Activity activity, List<GoodsNormalBean> goods, int headerCount) {
        this.activity = activity;
        this.goods = goods;
        this.headerCount = headerCount;
    }

    public void setGoods(List<GoodsNormalBean> goodsList) {
        goods = goodsList;
        notifyDataSetChanged();
    }

    public void addGoods(List<GoodsNormalBean> goodsList) {
        // New goods go in at the old footer position: with 2 headers and 10 goods they start at
        // 12, and the footer moves down.
        int start = headerCount + goods.size();
        // Appends into the list object this adapter holds, which is the one the caller passed to
        // the constructor or to setGoods.
        goods.addAll(goodsList);
        notifyItemRangeInserted(start, goodsList.size());
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        notifyItemChanged(headerCount + goods.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Needs a GridLayoutManager on the RecyclerView; any other layout manager makes this cast
        // throw.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span count is read from the manager at lookup time, so header and footer
                // rows always span the full row.
                return getItemViewType(position) == ITEM_TYPE_GOODS ? 1 : manager.getSpanCount();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount) {
            // Headers get -2, -3, -4 and so on by position, distinct from footer -1 and goods 0;
            // subclasses match these values in onCreateViewHolder.
            return ITEM_TYPE_HEADER - position;
        }
        // With 2 headers and 10 goods, position 12 is the footer and positions 2..11 are goods.
        return position == headerCount + goods.size() ? ITEM_TYPE_FOOTER : ITEM_TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        View view = inflater.inflate(R.layout.item_recycler_goods_list_linear, parent, false);
        // Every type except the footer lands here, so subclasses intercept their header types
        // before calling super.
        return new GoodsListLinearVH(view, activity.getApplicationContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateFooterState(footerStatus, "");
            return;
        }
        // The goods index is position minus headerCount; item is final, so the click handler opens
        // the goods bound here.
        final GoodsNormalBean item = goods.get(position - headerCount);
        ((GoodsListLinearVH) holder).bindGoods(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                intentBean.setId(item.getId());
                GoodsDetailNavigator.openGoodsDetail(activity, intentBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty goods list still yields the headers plus the footer.
        return headerCount + goods.size() + 1;
    }
}
