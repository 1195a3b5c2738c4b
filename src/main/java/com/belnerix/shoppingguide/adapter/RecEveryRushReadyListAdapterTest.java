/*
 * Shows a list of flash-sale goods in a RecyclerView, followed by one footer row, and builds each
 * goods row from an EveryRushGoodsBean. getItemViewType gives each goods row a view type equal to
 * its position and gives the last row -2; onCreateViewHolder inflates either the footer or a
 * RushReadyViewHolder from that type. Binding fills a row's tags, status block, price and sales
 * count, and records the holder and its data index in viewHolders. refreshCountdowns later walks
 * viewHolders and rewrites hour, minute and second text from each bean's countTime, so countdown
 * digits only appear once it has been called. setGoods swaps the list and empties viewHolders, so
 * indices from the old list are dropped.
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
import com.belnerix.shoppingguide.util.format.PriceFormatUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds every goods holder bound since the last setGoods, each at most once; refreshCountdowns
     * reads it to find the rows whose countdowns it rewrites.
     */
    public List<RushReadyViewHolder> viewHolders = new ArrayList<>();
    private Context context;
    private Activity activity;
    private List<EveryRushGoodsBean> goods;
    private RushReadyItemClickListener itemClickListener;
    /**
     * getItemViewType sets this to 1, so its footer test position + 1 == size + 1 reduces to
     * position == size.
     */
    private int headerOffset = 0;
    // 列表位置与数据位置之间的偏移
    private int itemOffset = 0;

    /**
     * Keeps the Activity for the footer holder and uses its application Context to inflate rows,
     * load images and read colors; the goods list is held by reference.
     */
    public RecEveryRushReadyListAdapterTest(Activity activity, List<EveryRushGoodsBean> goods) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }

    public interface RushReadyItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    /**
     * Set the listener before any goods row can be clicked, because the row click handler calls it
     * without a null check.
     */
    public void setItemClickListener(RushReadyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes the new list by reference and redraws every row.
     */
    public void setGoods(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        // 旧的ViewHolder位置已失效，重新绑定时再加入
        viewHolders.clear();
        notifyDataSetChanged();
    }

    /**
     * Example with three goods: positions 0, 1 and 2 return types 0, 1 and 2, and position 3
     * returns -2 for the footer. Because every goods row gets its own type, onCreateViewHolder's
     * last branch must accept any non-negative type, and itemOffset stays 0 so the data index
     * equals the position.
     */
    @Override
    public int getItemViewType(int position) {
        headerOffset = 1;
        int count = goods.size();// item个数
        int viewType = position;
        if (position + headerOffset == count + 1) {// 最后一个item是FooterView
            viewType = -2;
        } else {
            itemOffset = 0;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {
            // The row is inflated against parent so it gets the RecyclerView's layout params, and
            // attachToRoot is false because the RecyclerView adds the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new RushReadyViewHolder(view);
        }
        return holder;
    }

    /**
     * 更新倒计时
     *
     * @param leftSecond
     */
    private void updateCountdown(long leftSecond, LinearLayout hourLayout, TextView hourText, TextView minuteText, TextView secondText) {
        // leftSecond is in seconds and is converted to milliseconds before splitting. Example:
        // 3725 seconds is 3,725,000 ms, which gives hour 1, then minute 2 (the 125,000 ms
        // remainder divided by 60,000), then second 5 (the 5,000 ms remainder divided by 1,000).
        int hour = (int) ((leftSecond * 1000) / (60 * 60 * 1000));
        int minute = (int) (((leftSecond * 1000) % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) ((((leftSecond * 1000) % (60 * 60 * 1000)) % (60 * 1000)) / 1000);
        int countdown = (int) (((leftSecond * 1000) % (60 * 60 * 1000)) % (60 * 1000) % 1000);
        // The hour block is hidden when less than a full hour remains, so for 125 seconds only
        // minutes and seconds are shown.
        if (hour == 0) {
            hourLayout.setVisibility(View.GONE);
        } else {
            hourLayout.setVisibility(View.VISIBLE);
        }
        hourText.setText(PriceFormatUtil.formatTwoDigits(hour));
        minuteText.setText(PriceFormatUtil.formatTwoDigits(minute));
        secondText.setText(PriceFormatUtil.formatTwoDigits(second));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RushReadyViewHolder) {
            final RushReadyViewHolder holder = (RushReadyViewHolder) viewHolder;
            // 记录该项对应的数据位置，供刷新倒计时使用
            holder.setPosition(position - itemOffset);
            // A recycled holder that is rebound to another row is already in the list, so it is
            // not added twice; its recorded index was updated just above.
            if (!viewHolders.contains(viewHolder)) {
                viewHolders.add(holder);
            }
            // itemOffset is 0 in this adapter, so this reads the good at the adapter position
            // itself.
            EveryRushGoodsBean everyRushGoodsBean = goods.get(position - itemOffset);
            // 场次标签的父容器和椭圆形分割线
            if (everyRushGoodsBean.getRushRoundTag() == null ||
                    everyRushGoodsBean.getRushRoundTag().equals("") ||
                    everyRushGoodsBean.getRushRoundTag().equals("null")) {
                holder.progressBase.setVisibility(View.GONE);
                holder.ovalLayout.setVisibility(View.GONE);
            } else {
                holder.progressBase.setVisibility(View.VISIBLE);
                holder.ovalLayout.setVisibility(View.VISIBLE);
            }

            // 倒计时未结束为即将开始，否则为抢购中
            if (everyRushGoodsBean.getCountTime() > 1) {
                // The bean's count tag is overwritten on every bind, so the layout chosen below
                // depends only on countTime. For example, countTime 60 gives 10000003 and the
                // not-started layout, while 1 or 0 gives 10000002 and the in-progress layout.
                everyRushGoodsBean.setCountTag(10000003);
            } else {
                everyRushGoodsBean.setCountTag(10000002);
            }
            if (everyRushGoodsBean.getCountTag() == 10000001) {
                holder.progressBack3.setVisibility(View.GONE);
                holder.viewRight.setVisibility(View.VISIBLE);
                holder.viewMiddle.setVisibility(View.GONE);
                holder.countdownBase.setVisibility(View.GONE);
                holder.rushingIcon.setVisibility(View.GONE);
                holder.roundTag.setText(everyRushGoodsBean.getRushRoundTag() + " 场");
                holder.roundIng.setVisibility(View.GONE);
                holder.roundBase.setVisibility(View.VISIBLE);
                holder.soldLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                holder.statusText.setText("去购买");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                holder.statusIcon.setVisibility(View.GONE);
            } else if (everyRushGoodsBean.getCountTag() == 10000002) {
                // In-progress layout: the progress bar and the rushing markers are visible, the
                // countdown is hidden, the sold count is shown and the status text is white.
                holder.progressBack3.setVisibility(View.VISIBLE);
                holder.viewRight.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.GONE);
                holder.rushingIcon.setVisibility(View.VISIBLE);
                holder.roundIng.setVisibility(View.VISIBLE);
                holder.countdownBase.setVisibility(View.GONE);
                holder.roundBase.setVisibility(View.VISIBLE);
                holder.soldLayout.setVisibility(View.VISIBLE);
                holder.roundTag.setText(everyRushGoodsBean.getRushRoundTag());
                holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                holder.statusText.setText("现在抢");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else if (everyRushGoodsBean.getCountTag() == 10000003) {
                // Not-started layout: the countdown block replaces the sold count, and
                // refreshCountdowns writes its digits, not this bind.
                holder.progressBack3.setVisibility(View.GONE);
                holder.viewRight.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.VISIBLE);
                holder.roundTag.setText(everyRushGoodsBean.getRushRoundTag());
                holder.rushingIcon.setVisibility(View.GONE);
                holder.roundIng.setVisibility(View.GONE);
                holder.soldLayout.setVisibility(View.GONE);
                holder.countdownBase.setVisibility(View.VISIBLE);
                holder.countRemind.setText("距开始还有");
                holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                holder.statusText.setText("即将开始");
                holder.roundBase.setVisibility(View.VISIBLE);
                holder.roundTag.setText(everyRushGoodsBean.getRushRoundTag());
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                holder.statusIcon.setVisibility(View.GONE);
            }

            // Images are loaded with the application Context, not the Activity.
            ImageLoader.loadImage(context, everyRushGoodsBean.getPic_url(), holder.picImage);
            // activity_type is dereferenced directly, so it must be non-null. "3" and "2" each
            // pick an icon, and any other value hides the tag image.
            if (everyRushGoodsBean.getActivity_type().equals("3")) {
                holder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(holder.tag1Image);
            } else if (everyRushGoodsBean.getActivity_type().equals("2")) {
                holder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(holder.tag1Image);
            } else {
                holder.tag1Image.setVisibility(View.GONE);
            }

            holder.nameText.setText(everyRushGoodsBean.getName());
            // The one-line text is shown only when it is present and hd_leixing is "1", "2" or
            // "3", each value pairing the text with a different icon; hd_leixing is only read when
            // the text exists.
            if (everyRushGoodsBean.getYijuhua() == null ||
                    everyRushGoodsBean.getYijuhua().equals("") ||
                    everyRushGoodsBean.getYijuhua().equals("null")) {
                holder.tag2Layout.setVisibility(View.GONE);
            } else {
                if (everyRushGoodsBean.getHd_leixing().equals("1")) {
                    holder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(holder.tag2Image);
                    holder.tag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else if (everyRushGoodsBean.getHd_leixing().equals("2")) {
                    holder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(holder.tag2Image);
                    holder.tag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else if (everyRushGoodsBean.getHd_leixing().equals("3")) {
                    holder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(holder.tag2Image);
                    holder.tag2Text.setText(everyRushGoodsBean.getYijuhua());
                } else {
                    holder.tag2Layout.setVisibility(View.GONE);
                }
            }

            // This uses the same missing-value rule as the round tag: null, an empty string or the
            // literal text "null" hides the block.
            if (everyRushGoodsBean.getSubstract() == null ||
                    everyRushGoodsBean.getSubstract().equals("") ||
                    everyRushGoodsBean.getSubstract().equals("null")) {
                holder.tag3Layout.setVisibility(View.GONE);
            } else {
                holder.tag3Layout.setVisibility(View.VISIBLE);
                holder.tag3Text.setText(everyRushGoodsBean.getSubstract());
            }

            holder.priceText.setText(PriceFormatUtil.formatNumber(everyRushGoodsBean.getSale_price()));
            holder.soldText.setText(PriceFormatUtil.formatNumber(everyRushGoodsBean.getItem_sold_num()));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // current if rows shift without a rebind; here it equals the data index.
                    int position = viewHolder.getAdapterPosition();
                    itemClickListener.onItemClick(view, position);
                }
            });

        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            // The footer is always shown in state 10 with an empty message, and this adapter has
            // no way to change that.
            footerViewHolder.updateFooterState(10, "");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = viewHolder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per good plus the trailing footer; an empty list yields only the footer row, at
        // position 0.
        return goods.size() + 1;
    }

    /**
     * Field initializers run after super(convertView) has set itemView, so each lookup searches
     * the inflated row.
     */
    class RushReadyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id
                .item_relative_every_rush_oval);
        View progressBack1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBack2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBack3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View viewLeft = itemView.findViewById(R.id.item_view_left);
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);
        View viewRight = itemView.findViewById(R.id.item_view_right);
        LinearLayout roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        LinearLayout countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        ImageView picImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView tag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView nameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout tag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView tag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout tag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
        /**
         * Holds the data index recorded at bind time; refreshCountdowns uses it to find this row's
         * bean.
         */
        private int position;

        public RushReadyViewHolder(View convertView) {
            super(convertView);
        }

        private void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Maps an adapter position, such as the one passed to the click listener, to a good. The
     * footer's position equals goods.size(), which is out of range for List.get.
     */
    public EveryRushGoodsBean getGoodsAt(int position) {
        return goods.get(position - itemOffset);
    }

    /**
     * Only rows with a present round tag get their digits rewritten. The values come from each
     * bean's current countTime, which this method never changes, so the display only moves if
     * countTime changes between calls.
     */
    public void refreshCountdowns(){
        // Any Throwable, such as an IndexOutOfBoundsException when a recorded index exceeds the
        // current list, ends the pass silently and leaves the remaining holders untouched.
        try {
            for (int i = 0; i < viewHolders.size(); i++) {
                String tag = goods.get(viewHolders.get(i).position).getRushRoundTag();
                if (tag != null && !tag.equals("") && !tag.equals("null")) {
                    updateCountdown(goods.get(viewHolders.get(i).position).getCountTime(),
                            viewHolders.get(i).hourLayout, viewHolders.get(i).hourText, viewHolders.get(i).minuteText,
                            viewHolders.get(i).secondText);
                }
            }
        } catch (Throwable t) {

        }
    }
}
