/*
 * Reads the saved goods-list display mode from private preferences, returning 50002 (grid) when
 * nothing is stored.
 */
package com.belnerix.shoppingguide.config.layout;

import android.content.Context;

/**
 * 商品列表的显示方式：50002 网格（默认），其他为列表
 */
public class LayoutTypeUtil {

    public static int getLayoutType(Context context) {
        return context.getSharedPreferences("layout_config", Context.MODE_PRIVATE).getInt("layout_type", 50002);
    }
}
