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
import com.belnerix.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.belnerix.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.IntentGoodsDetailBean;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnerix.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.List;

/**
 * 首页 -- 今日 -- 分类商品列表: 分类 banner, 排序条, 两列商品, 底部加载状态
 */
public class RecTodayCategoryGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_BANNER = -1;
    private static final int ITEM_TYPE_ORDER = -2;
    private static final int ITEM_TYPE_FOOTER = -3;
    private static final int ITEM_TYPE_GOODS = 0;

    private Activity activity;
    private List<GoodsNormalBean> goods;
    private GoodsListOrderByView.OnOrderChangedListener orderListener;
    private String bannerUrl = "";
    private int order = GoodsListOrderByView.ORDER_DEFAULT;
    private int footerStatus = 5;

    public RecTodayCategoryGoodsAdapter(Activity activity, List<GoodsNormalBean> goods,
            GoodsListOrderByView.OnOrderChangedListener orderListener) {
        this.activity = activity;
        this.goods = goods;
        this.orderListener = orderListener;
    }

    public void setBanner(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setOrder(int order) {
        this.order = order;
        notifyItemChanged(1);
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        notifyItemChanged(goods.size() + 2);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == ITEM_TYPE_GOODS ? 1 : manager.getSpanCount();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_BANNER;
        } else if (position == 1) {
            return ITEM_TYPE_ORDER;
        } else if (position == goods.size() + 2) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_BANNER) {
            View view = inflater.inflate(R.layout.item_recycler_today_category_header1, parent, false);
            return new TodayCategoryListHeader1VH(view, activity);
        } else if (viewType == ITEM_TYPE_ORDER) {
            View view = inflater.inflate(R.layout.item_recycler_today_category_header2, parent, false);
            return new TodayCategoryListHeader2VH(view, activity);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_refresh_load_footer, parent, false);
            return new FooterViewHolder(view, activity);
        }
        View view = inflater.inflate(R.layout.item_recycler_goods_list_linear, parent, false);
        return new GoodsListLinearVH(view, activity);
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
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateFooterState(footerStatus, "");
        } else {
            final GoodsNormalBean item = goods.get(position - 2);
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
    }

    @Override
    public int getItemCount() {
        return goods.size() + 3;
    }
}
