/*
 * Goods grid with a single header row built from a NewsArrivalHeaderBean. Until setData supplies a
 * header, the adapter reports no items at all. After that the header sits at position 0 with type
 * ITEM_TYPE_HEADER, followed by the base goods cells and footer.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.NewsArrivalHeaderVH;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.NewsArrivalHeaderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 -- 今日 -- 上新 列表: 头部, 商品 (两列), 底部加载状态; 头部到了才有列表
 */
public class RecNewsArrivalGoodsListAdapter extends RecGoodsGridAdapter {

    private NewsArrivalHeaderBean header;

    public RecNewsArrivalGoodsListAdapter(Activity activity) {
        super(activity, new ArrayList<GoodsNormalBean>(), 1);
        // Starts with footer state 1 instead of the base class default.
        footerStatus = 1;
    }

    /** 刷新: 新的头部和第一页商品 */
    public void setData(NewsArrivalHeaderBean header, List<GoodsNormalBean> goodsList) {
        this.header = header;
        // The header is stored before setGoods notifies, so the redraw sees the new header and a
        // non-zero item count.
        setGoods(goodsList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 maps to ITEM_TYPE_HEADER - 0, the only header type when headerCount is 1.
        if (viewType == ITEM_TYPE_HEADER) {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_news_arrival_header, null);
            return new NewsArrivalHeaderVH(view, activity);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsArrivalHeaderVH) {
            ((NewsArrivalHeaderVH) holder).bindHeader(header);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null header means zero items, so nothing is drawn before the first setData.
        return header == null ? 0 : super.getItemCount();
    }
}
