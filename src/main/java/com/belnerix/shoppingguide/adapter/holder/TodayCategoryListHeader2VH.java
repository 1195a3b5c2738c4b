/*
 * Header row holding a GoodsListOrderByView that is looked up by id in the constructor.
 * showOrderView makes it visible, and the public field gives callers direct access to it.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {
    // 定义视图
    public GoodsListOrderByView orderView;

    // 定义成员变量
    private Activity activity;
    private Context context;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        // The view is found with findViewById rather than @Bind, so the ButterKnife.bind call
        // above fills no field of this class.
        this.orderView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    /**
     * 显示排序视图
     */
    public void showOrderView() {
        orderView.setVisibility(View.VISIBLE);
    }
}
