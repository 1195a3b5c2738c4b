/*
 * Connects the views of an XbtjListVH to its fields through ButterKnife. bind looks up 22 views by
 * resource id in the source and assigns each one, cast to the field's type, to its matching field
 * on the target. unbind sets the same 22 fields to null. bind has to finish before the target
 * reads any field. Once unbind runs, those fields no longer refer to the views, and any later use
 * sees null until bind runs again.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

/**
 * The type parameter lets a subclass of XbtjListVH reuse this binder, because only the fields
 * declared on XbtjListVH are touched.
 */
public class XbtjListVH$$ViewBinder<T extends XbtjListVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it holds only the most recent uncast view before castView narrows it
    // to the field's type.
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the field in
    // that error, so a layout missing any of these ids fails the whole bind.
    view = finder.findRequiredView(source, R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
    // castView throws if the found view cannot be cast to the declared field type, naming the same
    // field in its message.
    target.item_xbtj_linear_header_name_time = finder.castView(view, R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
    // Here the field name, img_xb_avatar, differs from its id, so the message quotes the field and
    // not the id.
    view = finder.findRequiredView(source, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
    target.img_xb_avatar = finder.castView(view, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
    view = finder.findRequiredView(source, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
    target.item_xbtj_tv_xb_name = finder.castView(view, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
    view = finder.findRequiredView(source, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
    target.item_xbtj_tv_recommend_time = finder.castView(view, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
    view = finder.findRequiredView(source, R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
    target.item_xbtj_linear_title = finder.castView(view, R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
    view = finder.findRequiredView(source, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
    target.item_xbtj_linear_web_base = finder.castView(view, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
    // Each lookup is independent, and their order only decides which missing or mismatched view is
    // reported first when several are wrong.
    view = finder.findRequiredView(source, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
    target.item_xbtj_web_main = finder.castView(view, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
    view = finder.findRequiredView(source, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
    target.item_xbtj_richtv_content = finder.castView(view, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
    view = finder.findRequiredView(source, R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
    target.item_xbtj_tv_content = finder.castView(view, R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
    view = finder.findRequiredView(source, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
    target.item_xbtj_linear_recommend_detail = finder.castView(view, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
    view = finder.findRequiredView(source, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
    target.item_xbtj_img_cover = finder.castView(view, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
    view = finder.findRequiredView(source, R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
    target.item_xbtj_linear_recycler_goods_pic_base = finder.castView(view, R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
    view = finder.findRequiredView(source, R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
    target.item_xbtj_recycler_goods_pic = finder.castView(view, R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
    view = finder.findRequiredView(source, R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'");
    target.item_xbtj_linear_goods_detail = finder.castView(view, R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'");
    view = finder.findRequiredView(source, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
    target.item_xbtj_tv_goods_name = finder.castView(view, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
    view = finder.findRequiredView(source, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
    target.item_xbtj_tv_sales_volume = finder.castView(view, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
    view = finder.findRequiredView(source, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
    target.item_xbtj_tv_goods_price = finder.castView(view, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
    view = finder.findRequiredView(source, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
    target.item_xbtj_tv_goods_coupon = finder.castView(view, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
    // Binds the video player like any other view. If the layout lacks it, the bind fails here
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
    target.item_xbtj_video_player = finder.castView(view, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
    view = finder.findRequiredView(source, R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'");
    target.item_xbtj_linear_praise = finder.castView(view, R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'");
    view = finder.findRequiredView(source, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
    target.item_xbtj_img_praise = finder.castView(view, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
    view = finder.findRequiredView(source, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
    target.item_xbtj_tv_praise_num = finder.castView(view, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder drops its references to the
   * inflated views.
   */
  @Override
  public void unbind(T target) {
    // After this line and those below it, reading any of these fields yields null until bind runs
    // again.
    target.item_xbtj_linear_header_name_time = null;
    target.img_xb_avatar = null;
    target.item_xbtj_tv_xb_name = null;
    target.item_xbtj_tv_recommend_time = null;
    target.item_xbtj_linear_title = null;
    target.item_xbtj_linear_web_base = null;
    target.item_xbtj_web_main = null;
    target.item_xbtj_richtv_content = null;
    target.item_xbtj_tv_content = null;
    target.item_xbtj_linear_recommend_detail = null;
    target.item_xbtj_img_cover = null;
    target.item_xbtj_linear_recycler_goods_pic_base = null;
    target.item_xbtj_recycler_goods_pic = null;
    target.item_xbtj_linear_goods_detail = null;
    target.item_xbtj_tv_goods_name = null;
    target.item_xbtj_tv_sales_volume = null;
    target.item_xbtj_tv_goods_price = null;
    target.item_xbtj_tv_goods_coupon = null;
    target.item_xbtj_video_player = null;
    target.item_xbtj_linear_praise = null;
    target.item_xbtj_img_praise = null;
    target.item_xbtj_tv_praise_num = null;
  }
}
