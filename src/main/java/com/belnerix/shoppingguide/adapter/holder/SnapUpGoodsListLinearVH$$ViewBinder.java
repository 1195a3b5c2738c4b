/*
 * Wires the six view fields of a SnapUpGoodsListLinearVH to views in its item layout through
 * ButterKnife, and clears them again. bind looks up each view by resource id in the source and
 * casts it to the field's type. unbind sets every field back to null, so the holder no longer
 * refers to those views.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

public class SnapUpGoodsListLinearVH$$ViewBinder<T extends com.belnerix.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for an id that is absent from the source layout, and the quoted
        // field name is the text used to describe that failure. The single view variable is reused
        // for every lookup.
        view = finder.findRequiredView(source, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        // castView turns the found view into the declared type of the field, here an ImageView.
        // The pairs of calls below repeat the same two steps for the remaining five fields in the
        // same way.
        target.item_snap_recycler_image_goods_pic = finder.castView(view, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        target.item_snap_recycler_tv_goods_coupon = finder.castView(view, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        target.item_snap_recycler_linear_new_flag = finder.castView(view, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        target.item_snap_recycler_tv_goods_name = finder.castView(view, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        target.item_snap_recycler_tv_goods_price = finder.castView(view, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
        target.item_snap_recycler_tv_sale_num = finder.castView(view, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
    }

    @Override
    public void unbind(T target) {
        // Each field is cleared on its own, so the order does not matter. After this the holder's
        // views are null until bind runs again.
        target.item_snap_recycler_image_goods_pic = null;
        target.item_snap_recycler_tv_goods_coupon = null;
        target.item_snap_recycler_linear_new_flag = null;
        target.item_snap_recycler_tv_goods_name = null;
        target.item_snap_recycler_tv_goods_price = null;
        target.item_snap_recycler_tv_sale_num = null;
    }
}
