/*
 * Fills one row of a linear goods list from a GoodsNormalBean. The constructor binds the row's
 * views through ButterKnife and keeps a Context. bindGoods then writes the image, coupon value,
 * price, sales count and title, and turns the video tag, new flag, tag image and price label on or
 * off. Rows are recycled, so each call sets every optional view to visible or gone, and nothing
 * carries over from the previous item.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.util.format.PriceFormatUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

/**
 * 描    述：普通商品列表线性布局ViewHolder
 */

public class GoodsListLinearVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_recycler_goods_pic)
    ImageView item_recycler_goods_pic;
    @Bind(R.id.item_normal_double_eleven_tag)
    ImageView item_normal_double_eleven_tag;
    @Bind(R.id.item_recycler_goods_price_youhui)
    TextView item_recycler_goods_price_youhui;
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;
    @Bind(R.id.item_normal_recycler_linear_video_tag)
    LinearLayout item_normal_recycler_linear_video_tag;
    @Bind(R.id.item_recycler_goods_price1)
    TextView item_recycler_goods_price1;
    @Bind(R.id.item_normal_recycler_tv_goods_price_tag)
    TextView item_normal_recycler_tv_goods_price_tag;
    @Bind(R.id.item_recycler_goods_volume)
    TextView item_recycler_goods_volume;
    @Bind(R.id.item_recycler_linear_new_flag)
    LinearLayout item_recycler_linear_new_flag;

    /**
     * Context passed in by the creator, used for image loading through ImageLoader and Glide.
     */
    private Context context;

    public GoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        butterknife.ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindGoods(GoodsNormalBean goodsData) {
        ImageLoader.loadImage(context, goodsData.getImage(), item_recycler_goods_pic);

        item_recycler_goods_price_youhui.setText(PriceFormatUtil.formatNumber(goodsData.getCoupon_value()));

        item_recycler_goods_price1.setText(PriceFormatUtil.formatNumber(goodsData.getPrice()));

        item_recycler_goods_volume.setText(goodsData.getSell_num());

        // Only an is_video value of exactly 1 shows the video tag; any other value hides it.
        if (goodsData.getIs_video() == 1) {
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        // When is_new is 0, the title gets a prefix of two full-width spaces and a tab, and the
        // flag layout is shown. Any other value uses the bare title and hides the flag.
        if (goodsData.getIs_new() == 0) {
            item_recycler_goods_name.setText("\u3000\u3000\t" + goodsData.getTitle());
            item_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            item_recycler_goods_name.setText(goodsData.getTitle());
            item_recycler_linear_new_flag.setVisibility(View.GONE);
        }

        final String tagImgUrl = goodsData.getGoods_tag_icon();
        // A null or empty icon URL hides the tag image and loads nothing. Otherwise the image is
        // made visible and Glide loads the URL into it.
        if (!TextUtils.isEmpty(tagImgUrl)) {
            item_normal_double_eleven_tag.setVisibility(View.VISIBLE);
            Glide.with(context).load(tagImgUrl).into(item_normal_double_eleven_tag);
        } else {
            item_normal_double_eleven_tag.setVisibility(View.GONE);
        }

        // 没有价格标签时显示默认的(复用的行不留上一个商品的标签)
        item_normal_recycler_tv_goods_price_tag.setText("券后¥");
        // A null or empty price tag keeps the default label set just above.
        if (!TextUtils.isEmpty(goodsData.getPrice_tag())) {
            item_normal_recycler_tv_goods_price_tag.setText(goodsData.getPrice_tag());
        }

    }

}
