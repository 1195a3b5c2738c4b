/*
 * The grid cell holder under another name; it adds no views or behaviour.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;

/**
 * 预告商品列表线性布局ViewHolder：与网格格子相同的视图
 */
public class ForecastGoodsListLinearVH extends ForecastGoodsListGridVH {

    public ForecastGoodsListLinearVH(View itemView, Context context) {
        super(itemView, context);
    }
}
