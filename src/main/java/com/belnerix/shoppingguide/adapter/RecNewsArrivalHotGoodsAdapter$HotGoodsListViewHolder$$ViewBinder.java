/*
 * Binds the three views of a hot-goods row holder by id. bind looks each one up with
 * findRequiredView, which fails with the quoted field description when the id is missing, then
 * casts it into the holder field. unbind sets the same three fields back to null so the holder no
 * longer keeps those views.
 */
package com.belnerix.shoppingguide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

public class RecNewsArrivalHotGoodsAdapter$HotGoodsListViewHolder$$ViewBinder<T extends RecNewsArrivalHotGoodsAdapter.HotGoodsListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_news_hot_image_goods_pic, "field 'imageGoodsPic'");
        target.imageGoodsPic = finder.castView(view, R.id.item_news_hot_image_goods_pic, "field 'imageGoodsPic'");
        view = finder.findRequiredView(source, R.id.item_news_hot_tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.item_news_hot_tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.item_news_hot_goods_price, "field 'tvGoodsPrice'");
        target.tvGoodsPrice = finder.castView(view, R.id.item_news_hot_goods_price, "field 'tvGoodsPrice'");
    }

    @Override
    public void unbind(T target) {
        target.imageGoodsPic = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
    }
}
