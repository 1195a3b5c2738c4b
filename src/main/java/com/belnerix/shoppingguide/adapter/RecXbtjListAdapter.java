/*
 * Arranges editor picks as a carousel header at position 0, one card per XbtjBean at positions
 * 1..n, and a footer at n+1 that binds the load-yesterday click. Card holders receive this adapter
 * and the item click listener. The card list is a public field.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.XbtjFooterVH;
import com.belnerix.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.belnerix.shoppingguide.adapter.holder.XbtjListVH;
import com.belnerix.shoppingguide.model.XbtjBean;

import java.util.List;

/**
 * 小编推荐列表：头部轮播、推荐卡片、底部“加载昨日”
 */
public class RecXbtjListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<XbtjBean> list;
    private List<String> images;
    private Activity activity;
    private ItemClickListener listener;

    public RecXbtjListAdapter(Activity activity, List<String> images, List<XbtjBean> list, ItemClickListener listener) {
        this.activity = activity;
        this.images = images;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, 1 a card and 2 the footer; with 3 cards, position 0 is the header,
        // 1..3 are cards and 4 is the footer.
        return position == 0 ? 0 : position > list.size() ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new XbtjHeaderVH(inflater.inflate(R.layout.item_recycler_xbtj_header, parent, false), activity);
        } else if (viewType == 2) {
            return new XbtjFooterVH(inflater.inflate(R.layout.item_recycler_xbtj_footer, parent, false), activity);
        }
        View view = inflater.inflate(R.layout.item_recycler_xbtj_list, parent, false);
        // Card holders receive the application context, the activity, the click listener and this
        // adapter.
        return new XbtjListVH(view, activity.getApplicationContext(), activity, listener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).setImages(images);
        } else if (holder instanceof XbtjFooterVH) {
            ((XbtjFooterVH) holder).bindLoadYesterdayClick();
        } else {
            ((XbtjListVH) holder).bind(list.get(position - 1), position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer are always present, so an empty list yields 2.
        return list.size() + 2;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
