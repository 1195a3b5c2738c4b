/*
 * Renders a search result as a header at position 0 followed by one linear goods row per entry in
 * result.getList(). The header receives the result count, the hot list and the title tag.
 * updateData swaps the whole result and redraws. Tapping a row opens that goods item's detail page
 * with a fixed from-type.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.belnerix.shoppingguide.adapter.holder.HeaderVHSearchGoods;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.model.IntentGoodsDetailBean;
import com.belnerix.shoppingguide.model.response.ResponseSearchGoods;
import com.belnerix.shoppingguide.util.navigation.GoodsDetailNavigator;

/**
 * 搜索结果列表：头部（结果少于10个时的热门商品和提示），然后是结果商品
 */
public class RecSearchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = -1;

    private Activity activity;
    private ResponseSearchGoods.Data result;

    public RecSearchGoodsAdapter(Activity activity, ResponseSearchGoods.Data result) {
        this.activity = activity;
        this.result = result;
    }

    public void updateData(ResponseSearchGoods.Data result) {
        this.result = result;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a goods row of type 0.
        return position == 0 ? ITEM_TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            View view = View.inflate(parent.getContext(), R.layout.item_header_search_goods, null);
            return new HeaderVHSearchGoods(view, activity);
        }
        View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_list_linear, null);
        return new GoodsListLinearVH(view, activity.getApplicationContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderVHSearchGoods) {
            ((HeaderVHSearchGoods) holder).showSearchResult(result.getList().size(), result.getHot(), result.getTitle_tag());
            return;
        }
        // Offset by one for the header: position 1 is result entry 0.
        final GoodsNormalBean goods = result.getList().get(position - 1);
        ((GoodsListLinearVH) holder).bindGoods(goods);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                intentBean.setId(goods.getId());
                // The same from-type value, 20009, is sent with every result click.
                intentBean.setFromType(20009);
                GoodsDetailNavigator.openGoodsDetail(activity, intentBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One header plus all results, so an empty result still shows the header.
        return result.getList().size() + 1;
    }
}
