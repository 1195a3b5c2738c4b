/*
 * Copies the nine views of a goods list row into the matching fields of a GoodsListLinearVH, and
 * clears them again. bind looks up each view by its resource id in the source, casts it to the
 * field's declared type and assigns it. unbind sets the same nine fields back to null.
 * ButterKnife.bind in the holder's constructor reaches this binder, so every field is filled
 * before any row data is written.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

public class GoodsListLinearVH$$ViewBinder<T extends GoodsListLinearVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If an id is missing from the row layout, binding stops with an
     * error that quotes the field description. If the view at an id has another class, the cast
     * fails. So the layout must carry all nine ids with these widget types.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.item_recycler_goods_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'"), R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
        target.item_normal_double_eleven_tag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_normal_double_eleven_tag, "field 'item_normal_double_eleven_tag'"), R.id.item_normal_double_eleven_tag, "field 'item_normal_double_eleven_tag'");
        target.item_recycler_goods_price_youhui = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_price_youhui, "field 'item_recycler_goods_price_youhui'"), R.id.item_recycler_goods_price_youhui, "field 'item_recycler_goods_price_youhui'");
        target.item_recycler_goods_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'"), R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
        // This field and the new-flag field below are LinearLayout containers, not text or image
        // views. The holder only switches their visibility.
        target.item_normal_recycler_linear_video_tag = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'"), R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
        target.item_recycler_goods_price1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'"), R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'");
        target.item_normal_recycler_tv_goods_price_tag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'"), R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");
        target.item_recycler_goods_volume = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'"), R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'");
        target.item_recycler_linear_new_flag = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'"), R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'");
    }

    /**
     * Clears the same nine fields that bind set. Until bind runs again, any use of them in the
     * holder would hit null.
     */
    @Override
    public void unbind(T target) {
        target.item_recycler_goods_pic = null;
        target.item_normal_double_eleven_tag = null;
        target.item_recycler_goods_price_youhui = null;
        target.item_recycler_goods_name = null;
        target.item_normal_recycler_linear_video_tag = null;
        target.item_recycler_goods_price1 = null;
        target.item_normal_recycler_tv_goods_price_tag = null;
        target.item_recycler_goods_volume = null;
        target.item_recycler_linear_new_flag = null;
    }
}
