/*
 * Holds the views of one goods cell, looked up once in the constructor. bindGoods fills them from
 * a GoodsNormalBean: the image through ImageLoader, the title, and the price and coupon value
 * formatted by PriceFormatUtil. setEditMode shows or removes the checkbox, and
 * RecAdapterSearchHead calls it on every bind.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.util.format.PriceFormatUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

/**
 * 预告商品列表网格布局ViewHolder
 */
public class ForecastGoodsListGridVH extends RecyclerView.ViewHolder {

    private ImageView imageGoodsPic;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvGoodsCoupon;
    private CheckBox checkGoods;
    /**
     * Used only to load the goods image.
     */
    private Context context;

    public ForecastGoodsListGridVH(View itemView, Context context) {
        super(itemView);
        this.context = context;
        imageGoodsPic = (ImageView) itemView.findViewById(R.id.item_forecast_goods_pic);
        tvGoodsName = (TextView) itemView.findViewById(R.id.item_forecast_goods_name);
        tvGoodsPrice = (TextView) itemView.findViewById(R.id.item_forecast_goods_price);
        tvGoodsCoupon = (TextView) itemView.findViewById(R.id.item_forecast_goods_coupon);
        checkGoods = (CheckBox) itemView.findViewById(R.id.item_forecast_goods_check);
    }

    // 编辑模式显示选择框
    public void setEditMode(boolean editMode) {
        // GONE rather than INVISIBLE, so outside edit mode the cell reserves no space for the
        // checkbox.
        checkGoods.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public void bindGoods(GoodsNormalBean goodsData) {
        ImageLoader.loadImage(context, goodsData.getImage(), imageGoodsPic);
        tvGoodsName.setText(goodsData.getTitle());
        tvGoodsPrice.setText(PriceFormatUtil.formatNumber(goodsData.getPrice()));
        tvGoodsCoupon.setText(PriceFormatUtil.formatNumber(goodsData.getCoupon_value()));
    }
}
