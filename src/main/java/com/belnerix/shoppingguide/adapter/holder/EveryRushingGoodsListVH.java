/*
 * A RecyclerView row holder for one daily flash-sale goods item. The constructor looks up every
 * child view once by id and keeps the context, activity, adapter and list it is given. bindData
 * then fills those views from one EveryRushGoodsBean. The count tag decides the round header, the
 * countdown caption and the status button. The activity and promotion fields choose tag icons
 * through Glide, the goods picture goes through ImageLoader, and the price and sold count go
 * through PriceFormatUtil. The views are public fields so the adapter can reach them directly.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.RecEveryRushingGoodsListAdapter;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.util.common.DensityUtil;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.belnerix.shoppingguide.util.format.PriceFormatUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 每日抢购的商品列表holder
 *
 */
public class EveryRushingGoodsListVH extends RecyclerView.ViewHolder {
    /**
     * Stored as given by the constructor; within this class only mContext is read, for colours and
     * as the image-loading context.
     */
    private Activity mActivity;
    private Context mContext;
    List<EveryRushGoodsBean> mList;
    private RecEveryRushingGoodsListAdapter mAdapter;

    /**
     * Container and oval of the round progress strip; bindData makes both visible on every call,
     * whatever the count tag.
     */
    public RelativeLayout progressBaseLayout;
    public RelativeLayout ovalLayout;

    /**
     * Three progress background segments: the in-progress state shows 1 and 3 and hides 2; the
     * upcoming state hides only 3 and does not touch 1 or 2.
     */
    public View progressBack1;
    public View progressBack2;
    public View progressBack3;

    /**
     * Separators around the round header: in progress shows right and hides middle, upcoming does
     * the reverse, and leftView is never changed by bindData.
     */
    public View leftView;
    public View middleView;
    public View rightView;
    public LinearLayout roundBaseLayout;
    public ImageView rushingIcon;
    public TextView roundTagText;
    public TextView roundIngText;

    /**
     * Countdown block: bindData only toggles countdownLayout and sets countRemindText; the hour,
     * minute and second texts are not written in this class.
     */
    public LinearLayout countdownLayout;
    public TextView countRemindText;
    public LinearLayout hourLayout;
    public TextView hourText;
    public LinearLayout minuteLayout;
    public TextView minuteText;
    public LinearLayout secondLayout;
    public TextView secondText;

    public ImageView goodsPicImage;

    public ImageView goodsTag1Image;
    public TextView goodsNameText;
    public LinearLayout goodsTag2Layout;
    public ImageView goodsTag2Image;
    public TextView goodsTag2Text;
    public LinearLayout goodsTag3Layout;
    public TextView goodsTag3Text;

    public TextView goodsPriceText;
    public LinearLayout soldVolumeLayout;
    public TextView soldVolumeText;
    public LinearLayout statusLayout;
    public TextView statusText;
    public ImageView statusIngImage;

    /**
     * Every lookup below is cast to a fixed widget type, so the inflated layout must hold each id
     * with that type; a wrong type fails here with ClassCastException, and a missing id leaves a
     * null that fails later in bindData.
     */
    public EveryRushingGoodsListVH(View itemView, final Context context, Activity activity, RecEveryRushingGoodsListAdapter adapter, List<EveryRushGoodsBean> list) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
        mActivity = activity;
        mAdapter = adapter;
        mList = list;
        //初始化item的子view
        this.progressBaseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        this.ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        this.progressBack1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        this.progressBack2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        this.progressBack3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        this.leftView = itemView.findViewById(R.id.item_view_left);
        this.middleView = itemView.findViewById(R.id.item_view_middle);
        this.rightView = itemView.findViewById(R.id.item_view_right);
        this.roundBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        this.rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        this.roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        this.roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        this.countdownLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        this.countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        this.hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        this.hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        this.minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        this.minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        this.secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        this.secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        this.goodsPicImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        this.goodsTag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        this.goodsNameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        this.goodsTag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        this.goodsTag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        this.goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        this.goodsTag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        this.goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);

        this.goodsPriceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        this.soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        this.soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        this.statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        this.statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        this.statusIngImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
    }

    /**
     * Rewrites every view it manages from the given bean, so a recycled holder shows the new item.
     * The first branch chooses the round header by count tag, and the later blocks set the
     * picture, tags, name, price and sales. roundPos is accepted, but the body does not read it.
     */
    public void bindData(final EveryRushGoodsBean mEveryRushGoodsBean, int roundPos) {
        //根据场次tag展示不同的item
        LogUtil.log("every_rush--roundTag-->" + mEveryRushGoodsBean.getRushRoundTag());
        LogUtil.log("every_rush--progress_ScreenWidth-->" + DensityUtil.getScreenWidth(mContext));
        // Measured sizes are 0 until the view has gone through a layout pass, so on a freshly
        // created row these logs print 0.
        LogUtil.log("every_rush--progress_width-->" + progressBack1.getMeasuredWidth());
        LogUtil.log("every_rush--progress_height-->" + progressBack1.getMeasuredHeight());


        // In-progress round: the countdown counts toward the end of the sale, and the round-tag
        // layout is hidden, so the rushing icon and its label take its place. The status button
        // gets the highlighted background, white text and its icon.
        if (mEveryRushGoodsBean.getCountTag() == 10000002) {//进行中
            LogUtil.log("every_rush--CountTime-->" + mEveryRushGoodsBean.getCountTime());
            if (mEveryRushGoodsBean.getCountTime() > 0) {
            }
            rightView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.GONE);
            rushingIcon.setVisibility(View.VISIBLE);
            roundIngText.setVisibility(View.VISIBLE);
            progressBack1.setVisibility(View.VISIBLE);
            progressBack2.setVisibility(View.GONE);
            progressBack3.setVisibility(View.VISIBLE);
            countdownLayout.setVisibility(View.VISIBLE);
            roundBaseLayout.setVisibility(View.GONE);
            countRemindText.setText("距福利结束还剩");
            roundTagText.setText(mEveryRushGoodsBean.getRushRoundTag());


            statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            statusText.setText("现在抢");
            statusText.setTextColor(mContext.getResources().getColor(R.color.color_white));
            statusIngImage.setVisibility(View.VISIBLE);
        } else if (mEveryRushGoodsBean.getCountTag() == 10000003) {//即将开始
            LogUtil.log("every_rush--CountTime-->" + mEveryRushGoodsBean.getCountTime());
            if (mEveryRushGoodsBean.getCountTime() > 0) {
            }

            progressBack3.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            middleView.setVisibility(View.VISIBLE);
            roundBaseLayout.setVisibility(View.VISIBLE);

            countRemindText.setText("距开始还有");
            countdownLayout.setVisibility(View.VISIBLE);
            roundTagText.setText(mEveryRushGoodsBean.getRushRoundTag());

            statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
            statusText.setText("即将开始");
            statusText.setTextColor(mContext.getResources().getColor(R.color.color_rush_hour_price));
            statusIngImage.setVisibility(View.GONE);
        }


        // Shown for both count tags, and also for any other tag value.
        progressBaseLayout.setVisibility(View.VISIBLE);
        ovalLayout.setVisibility(View.VISIBLE);

        //商品图片设置
        ImageLoader.loadImage(mContext, mEveryRushGoodsBean.getPic_url(), goodsPicImage);
        //商品标签1

        if (mEveryRushGoodsBean.getActivity_type().equals("3")) {//聚
            // activity_type "3" loads icon_ju, while "2" and "1" both load icon_qiang; every
            // branch sets the visibility, so a recycled row never keeps the previous item's tag.
            goodsTag1Image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.icon_ju).into(goodsTag1Image);
        } else if (mEveryRushGoodsBean.getActivity_type().equals("2")) {//抢
            goodsTag1Image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.icon_qiang).into(goodsTag1Image);
        } else if (mEveryRushGoodsBean.getActivity_type().equals("1")) {//抢
            goodsTag1Image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.icon_qiang).into(goodsTag1Image);
        } else {
            goodsTag1Image.setVisibility(View.GONE);
        }

        //商品名称
        goodsNameText.setText(mEveryRushGoodsBean.getName());

        //商品标签展示
        if (mEveryRushGoodsBean.getYijuhua() == null || mEveryRushGoodsBean.getYijuhua().equals("") ||
                mEveryRushGoodsBean.getYijuhua().equals("null")) {
            // The promotion text is treated as absent when it is null, empty or the literal string
            // "null"; in those cases the tag row hides without reading hd_leixing.
            goodsTag2Layout.setVisibility(View.GONE);
        } else {
            // With text present, hd_leixing picks the icon: "1" is the clock, "2" the cart and "3"
            // the gift. Any other value hides the row even though text exists.
            if (mEveryRushGoodsBean.getHd_leixing().equals("1")) {
                goodsTag2Layout.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.icon_every_item_time).into(goodsTag2Image);
                goodsTag2Text.setText(mEveryRushGoodsBean.getYijuhua());
            } else if (mEveryRushGoodsBean.getHd_leixing().equals("2")) {//多买
                goodsTag2Layout.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.icon_every_item_cart).into(goodsTag2Image);
                goodsTag2Text.setText(mEveryRushGoodsBean.getYijuhua());
            } else if (mEveryRushGoodsBean.getHd_leixing().equals("3")) {//赠送
                goodsTag2Layout.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.icon_every_item_gift).into(goodsTag2Image);
                goodsTag2Text.setText(mEveryRushGoodsBean.getYijuhua());
            } else {
                goodsTag2Layout.setVisibility(View.GONE);
            }
        }

        // Same absence test as the promotion text: null, empty or "null" hide the discount tag,
        // and anything else is shown verbatim.
        if (mEveryRushGoodsBean.getSubstract() == null || mEveryRushGoodsBean.getSubstract().equals("") ||
                mEveryRushGoodsBean.getSubstract().equals("null")) {
            goodsTag3Layout.setVisibility(View.GONE);
        } else {
            goodsTag3Layout.setVisibility(View.VISIBLE);
            goodsTag3Text.setText(mEveryRushGoodsBean.getSubstract());
        }

        //设置商品价格和销量
        goodsPriceText.setText(PriceFormatUtil.formatNumber(mEveryRushGoodsBean.getSale_price()));
        // Price and sold count go through the same formatter, so both are shown in one number
        // style.
        soldVolumeText.setText(PriceFormatUtil.formatNumber(mEveryRushGoodsBean.getItem_sold_num()));


    }
}
