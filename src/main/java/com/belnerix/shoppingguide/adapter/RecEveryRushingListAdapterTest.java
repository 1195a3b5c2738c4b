/*
 * Drives a RecyclerView list of ongoing half-price rush goods: one row per EveryRushGoodsBean,
 * followed by one footer row at the end. getItemViewType marks the last position as -2 for the
 * footer and returns the position itself for goods rows. onCreateViewHolder therefore inflates a
 * goods row for any other type. onBindViewHolder fills each goods row, stores its data index in
 * the holder and adds the holder to boundHolders. refreshCountdowns walks that list later to
 * redraw the countdown from each bean's getCountTime, so it only reaches rows that have been bound
 * at least once. Taps on goods rows go to the listener from setOnItemClickListener, which has to
 * be set before the first tap.
 */
package com.belnerix.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.belnerix.shoppingguide.adapter.holder.FooterViewHolder;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.util.common.DensityUtil;
import com.belnerix.shoppingguide.util.format.PriceFormatUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日半价特卖列表 - 进行中
 */
public class RecEveryRushingListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //正在显示的ViewHolder
    public List<RecEveryRushingListAdapterTest.RushingGoodsViewHolder> boundHolders = new ArrayList<>();
    /**
     * Application context taken from the constructor's Activity; used for inflating goods rows,
     * reading colors, converting dp to px and loading images.
     */
    private Context appContext;
    /**
     * Activity handed to the header and footer holders when they are created.
     */
    private Activity activity;
    /**
     * The list is kept by reference, so rows index straight into the caller's list; it must not be
     * null because getItemCount reads its size.
     */
    private List<EveryRushGoodsBean> goods;
    // 点击Item接口
    private RecEveryRushingListAdapterTest.RushingItemClickListener itemClickListener;
    // RV添加子项位移偏量
    private int footerCount = 0;
    /**
     * Subtracted from the adapter position to get the list index; getItemViewType sets it to 0 for
     * goods rows, so index and position are the same.
     */
    private int positionOffset = 0;

    // 构造函数
    public RecEveryRushingListAdapterTest(Activity mContext, List<EveryRushGoodsBean> goodsList) {
        appContext = mContext.getApplicationContext();
        // The Activity is kept next to the application context because the header and footer
        // holder constructors take an Activity.
        this.activity = mContext;
        goods = goodsList;
    }

    /**
     * 刷新本页面所有显示倒计时项
     */
    public void refreshCountdowns() {
        // 更新视图
        for (int i = 0; i < boundHolders.size(); i++) {
            // boundPosition is the data index stored at bind time, so it indexes goods directly; a
            // row gets a countdown update only when its round tag is non-null, non-empty and not
            // the literal text "null".
            String roundTag = goods.get(boundHolders.get(i).boundPosition).getRushRoundTag();
            if (roundTag != null && !roundTag.equals("") && !roundTag.equals("null")) {
                // getCountTime is treated as seconds remaining; the progress argument is passed as
                // 0.0f.
                updateCountdown(goods.get(boundHolders.get(i).boundPosition).getCountTime(),
                        0.0f,
                        boundHolders.get(i).rushBaseLayout,
                        boundHolders.get(i).progressBar3,
                        boundHolders.get(i).hourLayout,
                        boundHolders.get(i).hourText,
                        boundHolders.get(i).minuteText,
                        boundHolders.get(i).secondText);
            }
        }
    }

    /**
     * 将秒数装换为时分秒
     *
     * @param second
     *         秒数
     */
    private void updateCountdown(long second, float progress, RelativeLayout base, View
            progressBar, LinearLayout hLayout, TextView hView,
                                 TextView mView, TextView sView) {
        // At exactly zero seconds the base layout is squeezed to 1 px high, which hides the row's
        // content; onBindViewHolder sets it back to WRAP_CONTENT when a bean's count time is
        // positive again.
        if (second == 0) {
            ViewGroup.LayoutParams layoutParams = base.getLayoutParams();
            // 设置自定义高度
            layoutParams.height = 1;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 重新赋值布局
            base.setLayoutParams(layoutParams);
        }
        // Under one minute, progressBar3 shrinks in proportion to the seconds left. Example: 30 s
        // on a 1080 px screen where 20 dp is 60 px gives 0.5 × 1020 = 510 px. Zero or negative
        // hides the bar. At 60 s or more the width set at bind time (full width) is left alone.
        if (second > 0 && second < 60) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar
                    .getLayoutParams();
            // 设置自定义高度
            layoutParams.height = DensityUtil.dpToPx(appContext, 30);
            float width = (second / 60f) * (DensityUtil.getScreenWidth(appContext) - DensityUtil.dpToPx
                    (appContext, 20));
            int widthPx = PriceFormatUtil.floatToInt(width);
            layoutParams.width = widthPx;
            // 重新赋值布局
            progressBar.setLayoutParams(layoutParams);
        } else if (second <= 0) {
            // 隐藏进度条
            progressBar.setVisibility(View.GONE);
        }

        int hour, min, sec, msec;
        // Seconds are turned into milliseconds as a long, then split by hour and minute. Example:
        // 3725 s is 3,725,000 ms, which gives hour 1, min 2, sec 5.
        long remain = second * 1000;
        hour = (int) (remain / (1000 * 60 * 60));
        min = (int) ((remain % (1000 * 60 * 60)) / (1000 * 60));
        sec = (int) (((remain % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        msec = (int) (((remain % (1000 * 60 * 60)) % (1000 * 60)) % 1000);
        // With less than an hour left the hour box is hidden, so only minutes and seconds show.
        if (hour == 0) {
            hLayout.setVisibility(View.GONE);
        } else {
            hLayout.setVisibility(View.VISIBLE);
        }
        // Each part is drawn through PriceFormatUtil.formatTwoDigits.
        hView.setText(PriceFormatUtil.formatTwoDigits(hour));
        mView.setText(PriceFormatUtil.formatTwoDigits(min));
        sView.setText(PriceFormatUtil.formatTwoDigits(sec));
    }

    /**
     * Left empty and does not call the base class, so no layout-manager setup is done when the
     * adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type -1 builds the header holder and -2 the footer; both use View.inflate with a null
        // root and get the Activity.
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer,
                    null);
            holder = new FooterViewHolder(view, activity);
        } else {
            // Goods rows are inflated against the parent with attachToRoot false, so the row XML's
            // layout params are applied without adding the view to the parent here.
            View view = LayoutInflater.from(appContext).inflate(R.layout
                    .item_recycler_half_fare_ing, parent, false);
            holder = new RushingGoodsViewHolder(view);
        }
        return holder;
    }

    /**
     * Replaces the whole data set. boundHolders is cleared because each holder's stored index
     * points into the old list. Holders join again as notifyDataSetChanged rebinds them.
     */
    public void setGoods(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        // 旧的ViewHolder位置已失效，重新绑定时再加入
        boundHolders.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only goods rows are bound in full; the footer branch below just sets its state.
        if (holder instanceof RecEveryRushingListAdapterTest.RushingGoodsViewHolder) {
            // The index is set before the holder joins boundHolders, so refreshCountdowns always
            // finds a current index on it; contains() stops a reused holder from being added
            // twice.
            RecEveryRushingListAdapterTest.RushingGoodsViewHolder itemHolder = (RecEveryRushingListAdapterTest.RushingGoodsViewHolder) holder;
            // 标记绑定的 position
            itemHolder.setPosition(position - positionOffset);
            // 将正在显示倒计时列表项加入list
            if (!boundHolders.contains(holder)) boundHolders.add(itemHolder);
            // 获取商品列表实体
            EveryRushGoodsBean goodsBean = goods.get(position - positionOffset);
            // 倒计时未结束时恢复基础背景高度（结束时被折叠为1）
            if (goodsBean.getCountTime() > 0) {
                itemHolder.rushBaseLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // 根据获取状态设置背景
            final String status = goodsBean.getRushRoundTag();
            // Same non-empty round-tag test as refreshCountdowns, so the progress row and oval
            // show exactly on rows that also get countdown updates.
            if (status != null && !status.equals("") && !status.equals("null")) {
                // 显示进度条与椭圆背景
                itemHolder.progressLayout.setVisibility(View.VISIBLE);
                itemHolder.ovalLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.progressLayout.setVisibility(View.GONE);
                itemHolder.ovalLayout.setVisibility(View.GONE);
            }
            // 初始化 图标、轮次文字 可见
            itemHolder.rightView.setVisibility(View.VISIBLE);
            // Holders are recycled, so every visibility here is set again on each bind. This
            // includes progressBar3, which updateCountdown may have set to GONE for an earlier
            // item.
            itemHolder.middleView.setVisibility(View.GONE);

            itemHolder.rushingIcon.setVisibility(View.VISIBLE);
            itemHolder.roundIngText.setVisibility(View.VISIBLE);

            itemHolder.progressBar1.setVisibility(View.VISIBLE);
            itemHolder.progressBar2.setVisibility(View.GONE);
            itemHolder.progressBar3.setVisibility(View.VISIBLE);
            itemHolder.countdownLayout.setVisibility(View.VISIBLE);
            itemHolder.roundLayout.setVisibility(View.GONE);
            // 初始化 底部状态移动进度条宽度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemHolder
                    .progressBar3.getLayoutParams(); // 获取父布局参数，设置子布局以正确显示
            // 设置自定义高度
            layoutParams.height = DensityUtil.dpToPx(appContext, 30);
            // 动态计算进度条长度并设置
            float width = (float) (1 * (DensityUtil.getScreenWidth(appContext) - DensityUtil.dpToPx
                    (appContext, 20)));
            // Full width is the screen width minus 20 dp, the same maximum that updateCountdown
            // scales under 60 s; the factor 1 means the bar starts at 100 %.
            int widthPx = PriceFormatUtil.floatToInt(width);
            layoutParams.width = widthPx;
            // 重新赋值布局
            itemHolder.progressBar3.setLayoutParams(layoutParams);
            // Reminder text, status text, status color and background are fixed for every row in
            // this list, whatever the item.
            itemHolder.countRemindText.setText("距福利结束还剩");
            itemHolder.roundTagText.setText(goodsBean.getRushRoundTag());
            itemHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            itemHolder.statusText.setText("现在抢");
            itemHolder.statusText.setTextColor(appContext.getResources().getColor(R.color
                    .color_white));
            itemHolder.statusImage.setVisibility(View.VISIBLE);
            // 加载商品主图
            ImageLoader.loadImage(appContext, goodsBean.getPic_url(), itemHolder.goodsPicImage);
            // Activity type "3" and "2" pick different tag icons and any other value hides the
            // tag; getActivity_type must not return null, since equals is called on it.
            if (goodsBean.getActivity_type().equals("3")) {
                itemHolder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(R.drawable.icon_ju).into(itemHolder.tag1Image);
            } else if (goodsBean.getActivity_type().equals("2")) {
                // 显示“抢”图标
                itemHolder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(R.drawable.icon_qiang).into(itemHolder.tag1Image);
            } else {
                itemHolder.tag1Image.setVisibility(View.GONE);
            }
            // 设置商品名称
            itemHolder.goodsNameText.setText(goodsBean.getName());
            // 一句话营销
            if (goodsBean.getYijuhua() != null && !goodsBean.getYijuhua().equals("") &&
                    !goodsBean.getYijuhua().equals
                            ("null")) {
                // The one-line slogan shows only for hd_leixing "1", "2" or "3", each with its own
                // icon; any other value hides it even when slogan text exists. getHd_leixing must
                // not be null here.
                if (goodsBean.getHd_leixing().equals("1")) {
                    itemHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(appContext).load(R.drawable.icon_every_item_time).into(itemHolder.tag2Image);
                    itemHolder.tag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("2")) {
                    itemHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(appContext).load(R.drawable.icon_every_item_cart).into(itemHolder.tag2Image);
                    itemHolder.tag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("3")) {
                    itemHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(appContext).load(R.drawable.icon_every_item_gift).into(itemHolder.tag2Image);
                    itemHolder.tag2Text.setText(goodsBean.getYijuhua());
                } else {
                    itemHolder.tag2Layout.setVisibility(View.GONE);
                }

            } else {
                itemHolder.tag2Layout.setVisibility(View.GONE);
            }
            // 满返信息
            if (goodsBean.getSubstract() != null && !goodsBean.getSubstract().equals("") &&
                    !goodsBean.getSubstract().equals("null")) {
                // The full-reduction text shows only when it is non-null, non-empty and not the
                // text "null".
                itemHolder.tag3Layout.setVisibility(View.VISIBLE);
                itemHolder.tag3Text.setText(goodsBean.getSubstract());
            } else {
                itemHolder.tag3Layout.setVisibility(View.GONE);
            }
            // 设置推荐价格
            itemHolder.priceText.setText(PriceFormatUtil.formatNumber(goodsBean.getSale_price()));
            // 设置已售量
            itemHolder.soldVolumeText.setText(PriceFormatUtil.formatNumber(goodsBean.getItem_sold_num()));

            // 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives getAdapterPosition at click time, not the bound
                    // position, so it stays right if rows move without rebinding; with a zero
                    // offset, getItem(position) gives the clicked bean.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer is always drawn with state 10 and empty text.
            footerHolder.updateFooterState(10, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer click only reads the position and triggers nothing else.
                    int position = holder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer: 5 goods give 6 positions, 0–5.
        return goods.size() + 1;
    }

    /***布局管理类型*/
    @Override
    public int getItemViewType(int position) {
        // -2 为底部，-1 为头部
        footerCount = 1;
        int result;
        // footerCount is fixed at 1, so only position goods.size() becomes the footer. With 5
        // goods, 1 + 5 == 6 marks position 5. Every goods row gets its own view type, so recycled
        // holders are pooled per position instead of being shared between rows.
        if (footerCount + position == goods.size() + 1) {
            result = -2;
        } else {
            result = position;
            positionOffset = 0;
        }
        return result;
    }

    // 设置回调监听
    public void setOnItemClickListener(RecEveryRushingListAdapterTest.RushingItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 返回指定位置数据
     * @param position
     * @return
     */
    public EveryRushGoodsBean getItem(int position){
        // Takes an adapter position; because positionOffset is 0 this is a direct index, and the
        // footer position falls outside the list.
        return goods.get(position - positionOffset);
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class RushingGoodsViewHolder extends RecyclerView.ViewHolder {

        // 运动列表按的位置
        private int boundPosition;

        // 基础背景
        RelativeLayout rushBaseLayout;

        // 进度条行
        RelativeLayout progressLayout;

        // 椭圆背景
        RelativeLayout ovalLayout;
        // 进度条
        View progressBar1, progressBar2, progressBar3;
        // 开始 中间 结束
        View leftView, middleView, rightView;

        // 轮次标识
        LinearLayout roundLayout;
        ImageView rushingIcon; // 抢 - 抢
        TextView roundTagText;
        TextView roundIngText;

        // 倒计时
        LinearLayout countdownLayout;
        TextView countRemindText;
        // 时分秒
        LinearLayout hourLayout;
        TextView hourText;
        LinearLayout minuteLayout;
        TextView minuteText;
        LinearLayout secondLayout;
        TextView secondText;

        // 商品主图
        ImageView goodsPicImage;
        // 标记
        ImageView tag1Image;
        // 商品信息
        TextView goodsNameText;
        LinearLayout tag2Layout; // 隐藏标二 - 一句话
        ImageView tag2Image;
        TextView tag2Text;
        LinearLayout tag3Layout; // 满返信息
        TextView tag3Text;
        // 推荐价 已售量
        TextView priceText;
        LinearLayout soldVolumeLayout;
        TextView soldVolumeText;
        // 行动指示
        LinearLayout statusLayout;
        TextView statusText;
        ImageView statusImage;

        /**
         * 构造函数
         *
         * @param view
         */
        public RushingGoodsViewHolder(View view) {
            // Every child view is looked up once by id from item_recycler_half_fare_ing and kept
            // in fields, so binds and countdown refreshes don't search again.
            super(view);
            // 基础背景
            rushBaseLayout = (RelativeLayout) itemView.findViewById(R.id
                    .item_relative_every_rush_base);
            // 进度条行
            progressLayout = (RelativeLayout) itemView.findViewById
                    (R.id.item_relative_every_rush_progress_base);
            // 椭圆背景
            ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
            // 进度条
            progressBar1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
            progressBar2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
            progressBar3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);

            // 开始 中间 结束
            leftView = itemView.findViewById(R.id.item_view_left);
            middleView = itemView.findViewById(R.id.item_view_middle);
            rightView = itemView.findViewById(R.id.item_view_right);

            // 轮次标识
            roundLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
            rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon); // 抢 - 抢
            roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
            roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);

            // 倒计时
            countdownLayout = (LinearLayout) itemView.findViewById(R.id
                    .item_linear_countdown_base);
            countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
            // 时分秒
            hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
            hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
            minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
            minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
            secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
            secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);

            // 商品主图
            goodsPicImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
            // 标记
            tag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
            // 商品信息
            goodsNameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
            tag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2); // 一句话营销
            tag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
            tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
            tag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3); // 满返信息
            tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
            // 推荐价 已售量
            priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
            soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id
                    .item_linear_every_rush_goods_sold_volume);
            soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
            // 行动指示
            statusLayout = (LinearLayout) itemView.findViewById(R.id
                    .item_linear_every_rush_goods_status);
            statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
            statusImage = (ImageView) itemView.findViewById(R.id
                    .item_img_every_rush_goods_status_ing);
        }

        /**
         * 设置绑定 item 位置Viewholder
         * @param position
         */
        private void setPosition(int position) {
            // Stores the list index (adapter position minus offset) that refreshCountdowns uses to
            // find the bean for this holder.
            this.boundPosition = position;
        }
    }

    // 每日半价 Item点击回调
    public interface RushingItemClickListener {
        /**
         * position is the adapter position at the moment of the click.
         */
        public void onItemClick(View view, int position);
    }
}
