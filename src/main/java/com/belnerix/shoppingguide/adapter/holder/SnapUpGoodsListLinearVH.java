/*
 * Fills one RecyclerView row of a snap-up goods list from a GoodsNormalBean. The constructor binds
 * the annotated views through ButterKnife and keeps a Context, which bind later hands to
 * ImageLoader. bind then sets the picture, the title and new-flag visibility, the coupon and price
 * text formatted by PriceFormatUtil.formatNumber, and the raw sell count.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.model.GoodsNormalBean;
import com.belnerix.shoppingguide.util.format.PriceFormatUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {
    // 定义视图
    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;

    // 定义成员变量
    private Context context;

    public SnapUpGoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        // This must run before bind is called, because the generated ViewBinder fills the @Bind
        // fields here. Without it, every view field stays null.
        butterknife.ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * 绑定数据
     *
     * @param mData    商品数据
     * @param position 位置
     */
    public void bind(final GoodsNormalBean mData, int position) {
        // 商品主图
        ImageLoader.loadImage(context, mData.getImage(), item_snap_recycler_image_goods_pic);
        // 商品名称
        // 非天猫商品标题前空格并显示"新"标，天猫商品无
        if (mData.getIs_tmall() == 0) {
            // When getIs_tmall() is 0, the title gets two ideographic spaces and a tab in front of
            // it, and the new-flag layout is shown alongside it.
            item_snap_recycler_tv_goods_name.setText("\u3000\u3000\t" + mData.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            // Any non-zero is_tmall value shows the bare title and hides the flag with GONE, so
            // the flag also takes no space.
            item_snap_recycler_tv_goods_name.setText(mData.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        // 商品券额
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatUtil.formatNumber(mData.getCoupon_value()));
        // 销量
        item_snap_recycler_tv_sale_num.setText(mData.getSell_num());
        // 商品现价
        item_snap_recycler_tv_goods_price.setText(PriceFormatUtil.formatNumber(mData.getPrice()));
    }
}
