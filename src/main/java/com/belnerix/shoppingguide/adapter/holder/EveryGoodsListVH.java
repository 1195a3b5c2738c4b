/*
 * Binds one goods row: a round and progress strip, a countdown to the round's start, and the goods
 * picture, name, tags, price and sold count. The constructor looks up every view and keeps the
 * adapter and the list it shares with it. bindGoods is then called with a bean and its position,
 * and picks one of three row states from the bean's count tag. In the "即将开始" state with time left,
 * showRushingCountdown and startCountdown run a RushCountDownTimer. That timer writes the
 * remaining seconds back into the shared list; when it finishes it rewrites count tags in that
 * list and has the adapter rebind.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.RecEveryGoodsListAdapter;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.util.RushCountDownTimer;
import com.belnerix.shoppingguide.util.common.DensityUtil;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.belnerix.shoppingguide.util.format.PriceFormatUtil;
import com.belnerix.shoppingguide.util.format.TimeUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

import java.util.List;

public class EveryGoodsListVH extends RecyclerView.ViewHolder {

    public RelativeLayout progressBase;
    public RelativeLayout ovalView;
    public View progressBac1;
    public View progressBac2;
    public View progressBac3;
    public View viewLeft;
    public View viewMiddle;
    public View viewRight;

    public LinearLayout roundBase;
    public ImageView rushingIcon;
    public TextView roundTag;
    public TextView roundIng;
    public LinearLayout countdownBase;
    public TextView countRemind;
    public LinearLayout countdownHour;
    public TextView hourText;
    public LinearLayout countdownMinute;
    public TextView minuteText;
    public LinearLayout countdownSecond;
    public TextView secondText;

    public ImageView goodsPic;
    public ImageView goodsTag1;
    public TextView goodsName;
    public LinearLayout tag2Base;
    public ImageView tag2Icon;
    public TextView tag2Text;
    public LinearLayout tag3Base;
    public TextView tag3Text;
    public TextView priceText;
    public LinearLayout soldVolumeBase;
    public TextView soldVolumeText;
    public LinearLayout statusBase;
    public TextView statusText;
    public ImageView statusIcon;

    private Context context;
    private Activity activity;

    /**
     * The adapter supplies loadTime for the countdown, receives each started timer through
     * putCountdown, and is told to refresh when a timer ends.
     */
    private RecEveryGoodsListAdapter adapter;
    private RushCountDownTimer countDownTimer;
    /**
     * This is the same list the adapter holds, indexed by the position passed to bindGoods. The
     * timer callbacks read and change its beans in place.
     */
    List<EveryRushGoodsBean> goodsList;

    /**
     * ButterKnife.bind is called, but every view here is found with findViewById. All of these ids
     * must exist in the row layout, because bindGoods uses the views directly.
     */
    public EveryGoodsListVH(View itemView, Context mContext, Activity mActivity,
                            RecEveryGoodsListAdapter mAdapter, List<EveryRushGoodsBean> mList) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = mContext;
        activity = mActivity;

        adapter = mAdapter;
        this.goodsList = mList;

        progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        ovalView = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        progressBac1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        progressBac2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        progressBac3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        viewLeft = itemView.findViewById(R.id.item_view_left);
        viewMiddle = itemView.findViewById(R.id.item_view_middle);
        viewRight = itemView.findViewById(R.id.item_view_right);

        roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        countdownHour = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        countdownMinute = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        countdownSecond = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);

        goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        tag2Base = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        tag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        tag3Base = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        soldVolumeBase = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        statusBase = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
    }

    /**
     * 更新倒计时
     */
    private void updateCountdown(long millisUntilFinished) {
        // Splits the remaining milliseconds into whole hours (not capped at 24), the minutes left
        // within that hour, and the seconds left within that minute. For 3,725,500 ms: 3,725,500 /
        // 3,600,000 = 1 hour; the remainder 125,500 / 60,000 = 2 minutes; 5,500 / 1,000 = 5
        // seconds.
        int hourCount = (int) (millisUntilFinished / (1000 * 60 * 60));
        int minuteCount = (int) ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60));
        int secondCount = (int) ((millisUntilFinished % (1000 * 60)) / 1000);
        int milliSecondCount = (int) (millisUntilFinished % 1000);
        // Nothing is written unless the hour group was found. The hour group is hidden while less
        // than one hour remains, so only minutes and seconds show.
        if (countdownHour != null) {
            if (hourCount == 0) {
                countdownHour.setVisibility(View.GONE);
            } else {
                countdownHour.setVisibility(View.VISIBLE);
            }
            hourText.setText(PriceFormatUtil.formatTwoDigits(hourCount));
            minuteText.setText(PriceFormatUtil.formatTwoDigits(minuteCount));
            secondText.setText(PriceFormatUtil.formatTwoDigits(secondCount));
        }
    }

    /**
     * 未开始的显示正在抢倒计时剩余
     */
    private void showRushingCountdown(final EveryRushGoodsBean bean, final int position) {
        // Called from bindGoods after the "即将开始" state is set up. It hides the running-round marks
        // and the right connector, shows the middle connector and the countdown area, then starts
        // the timer.
        progressBac3.setVisibility(View.GONE);
        rushingIcon.setVisibility(View.GONE);
        roundIng.setVisibility(View.GONE);
        roundTag.setText(bean.getRushRoundTag() + " 场");
        viewRight.setVisibility(View.GONE);
        viewMiddle.setVisibility(View.VISIBLE);
        countdownBase.setVisibility(View.VISIBLE);
        startCountdown(bean, position);
    }

    /**
     * 执行倒计时
     */
    private void startCountdown(final EveryRushGoodsBean bean, final int position) {
        // Computes the remaining time in ms. It takes the bean's start time minus the server time,
        // both scaled by 1000 as seconds, and subtracts the milliseconds elapsed since
        // adapter.loadTime. For a start 600 s after server time with 5,000 ms since loadTime:
        // 600,000 − 5,000 = 595,000 ms. Math.max keeps the result at 1 ms or more, so a round
        // whose start has already passed still gets a timer that ends almost at once.
        long countTime = Math.max(1, (TimeUtil.toTimestamp(bean.getStart_time()) - bean.getServer_time()) * 1000 - (SystemClock.elapsedRealtime() - adapter.loadTime));
        countDownTimer = new RushCountDownTimer(countTime, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining whole seconds in the shared bean, so a later bindGoods for
                // this position can see whether time is left. For example, 595,000 ms stores 595.
                goodsList.get(position).setCountTime(millisUntilFinished / 1000);
                updateCountdown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Every row above this one gets tag 10000001, which is the "去购买" state in
                // bindGoods.
                for (int i = 0; i < position; i++) {
                    goodsList.get(i).setCountTag(10000001);
                }
                String startTimeStr = goodsList.get(position).getStart_time();
                // Next, every row whose start time string equals this one's gets tag 10000002 (the
                // "现在抢" state). This includes rows above, so such rows end in that state rather
                // than 10000001. Rows below with other start times keep their tags.
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getStart_time().equals(startTimeStr)) {
                        goodsList.get(i).setCountTag(10000002);
                    }
                }
                // Triggers a full rebind so the rewritten tags show on screen.
                adapter.notifyDataSetChanged();
            }
        };
        // The timer is registered with the adapter under this position before it starts. Each call
        // replaces the countDownTimer field with the new timer.
        adapter.putCountdown(position, countDownTimer);
        countDownTimer.start();
    }

    /**
     * 绑定商品数据
     */
    public void bindGoods(final EveryRushGoodsBean bean, final int position) {
        // These log lines are diagnostic only and do not change the row.
        LogUtil.log("every_rush--roundTag-->" + bean.getRushRoundTag());
        LogUtil.log("every_rush--progress_ScreenWidth-->" + DensityUtil.getScreenWidth(context));
        LogUtil.log("every_rush--progress_width-->" + progressBac1.getMeasuredWidth());
        LogUtil.log("every_rush--progress_height-->" + progressBac1.getMeasuredHeight());

        // Tag 10000001 shows the round with the " 场" suffix and the right connector, hides the
        // countdown and running marks, and sets the status to "去购买". A tag other than the three
        // handled here leaves these views as the holder's previous binding set them.
        if (bean.getCountTag() == 10000001) {
            progressBac3.setVisibility(View.GONE);
            viewRight.setVisibility(View.VISIBLE);
            viewMiddle.setVisibility(View.GONE);
            countdownBase.setVisibility(View.GONE);
            rushingIcon.setVisibility(View.GONE);
            roundTag.setText(bean.getRushRoundTag() + " 场");
            roundIng.setVisibility(View.GONE);
            roundBase.setVisibility(View.VISIBLE);
            statusBase.setBackgroundResource(R.drawable.shape_radius_every_started);
            statusText.setText("去购买");
            statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
            statusIcon.setVisibility(View.GONE);
        } else if (bean.getCountTag() == 10000002) {
            progressBac3.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.GONE);
            viewMiddle.setVisibility(View.GONE);
            rushingIcon.setVisibility(View.VISIBLE);
            roundIng.setVisibility(View.VISIBLE);
            countdownBase.setVisibility(View.GONE);
            roundBase.setVisibility(View.VISIBLE);
            roundTag.setText(bean.getRushRoundTag());
            statusBase.setBackgroundResource(R.drawable.shape_radius_every_ing);
            statusText.setText("现在抢");
            statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            statusIcon.setVisibility(View.VISIBLE);
        } else if (bean.getCountTag() == 10000003) {
            progressBac3.setVisibility(View.GONE);
            viewRight.setVisibility(View.GONE);
            viewMiddle.setVisibility(View.VISIBLE);
            roundTag.setText(bean.getRushRoundTag());
            countdownBase.setVisibility(View.VISIBLE);
            countRemind.setText("距开始还有");
            statusBase.setBackgroundResource(R.drawable.shape_radius_every_not_start);
            statusText.setText("即将开始");
            roundBase.setVisibility(View.VISIBLE);
            roundTag.setText(bean.getRushRoundTag() + " 场");
            statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
            statusIcon.setVisibility(View.GONE);
            // A timer starts only while getCountTime reports seconds left. At 0, the countdown
            // area stays visible but this call starts no timer.
            if (bean.getCountTime() > 0) {
                showRushingCountdown(bean, position);
            }
        }
        // The progress strip and oval are hidden when the round tag is null, empty or the literal
        // text "null". The same three-way check is used below for yijuhua and substract.
        if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("")
                && !bean.getRushRoundTag().equals("null")) {
            progressBase.setVisibility(View.VISIBLE);
            ovalView.setVisibility(View.VISIBLE);
        } else {
            progressBase.setVisibility(View.GONE);
            ovalView.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(context, bean.getPic_url(), goodsPic);
        // Activity types "3" and "2" each load their own corner icon; any other value hides the
        // icon.
        if (bean.getActivity_type().equals("3")) {
            goodsTag1.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_ju).into(goodsTag1);
        } else if (bean.getActivity_type().equals("2")) {
            goodsTag1.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_qiang).into(goodsTag1);
        } else {
            goodsTag1.setVisibility(View.GONE);
        }
        goodsName.setText(bean.getName());
        // tag2 is shown only when yijuhua passes the check and hd_leixing is "1", "2" or "3", each
        // of which picks an icon. In every other case tag2 is hidden, so a reused row drops its
        // old tag.
        if (bean.getYijuhua() != null && !bean.getYijuhua().equals("")
                && !bean.getYijuhua().equals("null")) {
            if (bean.getHd_leixing().equals("1")) {//限时
                tag2Base.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_every_item_time).into(tag2Icon);
                tag2Text.setText(bean.getYijuhua());
            } else if (bean.getHd_leixing().equals("2")) {//限购
                tag2Base.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_every_item_cart).into(tag2Icon);
                tag2Text.setText(bean.getYijuhua());
            } else if (bean.getHd_leixing().equals("3")) {//赠品
                tag2Base.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_every_item_gift).into(tag2Icon);
                tag2Text.setText(bean.getYijuhua());
            } else {
                tag2Base.setVisibility(View.GONE);
            }
        } else {
            tag2Base.setVisibility(View.GONE);
        }

        if (bean.getSubstract() != null && !bean.getSubstract().equals("")
                && !bean.getSubstract().equals("null")) {
            tag3Base.setVisibility(View.VISIBLE);
            tag3Text.setText(bean.getSubstract());
        } else {
            tag3Base.setVisibility(View.GONE);
        }
        priceText.setText(PriceFormatUtil.formatNumber(bean.getSale_price()));
        soldVolumeText.setText(PriceFormatUtil.formatNumber(bean.getItem_sold_num()));
    }
}
