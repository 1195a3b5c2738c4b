/*
 * Shows hot new-arrival goods in a RecyclerView, one row per GoodsNormalBean, with no header or
 * footer. Each holder has its views injected by ButterKnife when it is built, and bindGoods fills
 * the image, title and formatted price. Taps pass the adapter position to the listener from
 * setOnItemClickListener.
 */
package com.belnerix.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.util.format.PriceFormatUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * Hot商品列表
 */

public class RecNewsArrivalHotGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context appContext;
    private List<GoodsNormalBean> goods;

    private NewsHotItemClickListener itemClickListener;
    // RV添加子项位移偏量
    private int headerOffset = 0;

    /**
     * Leaves the context and list null; setGoods must supply a list before getItemCount runs.
     */
    public RecNewsArrivalHotGoodsAdapter() {
    }


    public RecNewsArrivalHotGoodsAdapter(Context context, List<GoodsNormalBean> goodsList) {
        appContext = context;
        goods = goodsList;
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotGoodsListViewHolder holder = null;
        // getItemViewType returns the position, which is never negative, so every row gets a
        // holder; only types -1 and -2 would be left without one.
        if (viewType != -1 && viewType != -2) {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_hot_grid, null);
            holder = new HotGoodsListViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HotGoodsListViewHolder) {
            // headerOffset stays 0, so the adapter position is the list index.
            final GoodsNormalBean itemData = goods.get(position - headerOffset);
            HotGoodsListViewHolder itemViewHolder = (HotGoodsListViewHolder) holder;
            itemViewHolder.bindGoods(itemData);
            // 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // A listener must be set before a row is tapped; it receives the adapter
                    // position at click time.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are pooled per position rather than
        // shared between rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setOnItemClickListener(NewsHotItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * 返回指定位置数据
     * @param position
     * @return
     */
    public GoodsNormalBean getItem(int position){
        // Takes an adapter position; with no offset it maps one-to-one onto the list.
        return goods.get(position - headerOffset);
    }


    // 自定义ViewHolder - 商品列表
    class HotGoodsListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_hot_image_goods_pic)
        ImageView imageGoodsPic;
        @Bind(R.id.item_news_hot_tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.item_news_hot_goods_price)
        TextView tvGoodsPrice;

        /**
         * 构造函数
         *
         * @param view
         */
        public HotGoodsListViewHolder(View view) {
            super(view);
            // Fills the three @Bind fields from this row's view through the holder's ViewBinder.
            ButterKnife.bind(this, view);

        }

        // 绑定商品数据
        public void bindGoods(GoodsNormalBean itemData) {
            // 设置值
            ImageLoader.loadImage(appContext, itemData.getImage(), imageGoodsPic);
            tvGoodsName.setText(itemData.getTitle());
            // Price text goes through PriceFormatUtil.formatNumber, the same formatter the rush
            // list uses for prices.
            tvGoodsPrice.setText(PriceFormatUtil.formatNumber(itemData.getPrice()));
        }
    }

    // 自定义ItemClick监听器 回调
    public interface NewsHotItemClickListener {
        public void onItemClick(View view, int position);
    }

}
