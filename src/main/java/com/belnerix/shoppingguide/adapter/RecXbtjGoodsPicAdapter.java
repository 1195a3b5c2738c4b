/*
 * Shows a list of image URLs as square ImageViews built in code, one per URL, each loaded through
 * ImageLoader and center-cropped; setData swaps the list and redraws.
 */
package com.belnerix.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnerix.shoppingguide.util.common.DensityUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 小编推荐卡片内横向商品小图
 */
public class RecXbtjGoodsPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> pics;

    public RecXbtjGoodsPicAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void setData(List<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // The side length from DensityUtil.dpToPx(context, 80) is used for both width and height.
        int size = DensityUtil.dpToPx(context, 80);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // itemView is always the ImageView made in onCreateViewHolder, so this cast holds.
        ImageLoader.loadImage(context, pics.get(position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }
}
