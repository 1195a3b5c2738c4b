/*
 * Feeds a RecyclerView with a banner header at adapter position 0, one row per goods bean, and a
 * loading footer at the last position, so the item count is always goods.size() + 2.
 * getItemViewType decides the kind of each position and sets itemOffset, which onBindViewHolder
 * and getGoodsAt subtract to turn adapter positions into goods indexes. Binding picks one of three
 * rush states from each bean's count time, writes that state back into the bean, and records the
 * goods holder in viewHolders. refreshCountdowns later walks that list to redraw the hour, minute
 * and second digits without rebinding.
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
import com.belnerix.shoppingguide.model.DdqBannerBean;
import com.belnerix.shoppingguide.model.EveryRushGoodsBean;
import com.belnerix.shoppingguide.util.format.PriceFormatUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecEveryRushListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Application context, used to inflate goods rows, read colors and load images with Glide and
   * ImageLoader; the activity itself goes only to the header and footer holders.
   */
  private Context context;
  private List<DdqBannerBean> banners = new ArrayList<>();
  private Activity activity;
  private List<EveryRushGoodsBean> goods;
  private OnItemClickListener listener;
  /**
   * Every goods holder bound since the last setGoods, with no duplicates; refreshCountdowns reads
   * each holder's stored goods index from here.
   */
  public List<GoodsViewHolder> viewHolders = new ArrayList<>();

  public RecEveryRushListAdapterTest(Activity activity, List<DdqBannerBean> banners,
      List<EveryRushGoodsBean> goods) {
    context = activity.getApplicationContext();
    this.activity = activity;
    this.banners = banners;
    this.goods = goods;
  }
  /**
   * Goods rows get their position as view type, so any type other than the two negative constants
   * means a goods row. Header and footer are inflated with a null parent, while goods rows are
   * inflated against the parent without being attached.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    View headView = null;
    if (viewType == ITEM_TYPE_HEADER) {
      headView = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
      holder = new EveryRushListHeaderVH(headView, activity);
    } else if (viewType != ITEM_TYPE_FOOTER) {
      View view = LayoutInflater.from(context)
          .inflate(R.layout.item_recycler_half_fare, parent, false);
      holder = new GoodsViewHolder(view);
    } else {
      headView = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
      holder = new FooterViewHolder(headView, activity);
    }

    return holder;
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof GoodsViewHolder) {
      GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
      // Stores the goods index rather than the adapter position. With the header present
      // itemOffset is 1, so adapter position 3 maps to goods index 2.
      goodsHolder.setPosition(position - itemOffset);
      // A rebound holder is already in the list, so the check keeps refreshCountdowns from
      // updating the same row twice.
      if (!viewHolders.contains(holder)) viewHolders.add(goodsHolder);
      EveryRushGoodsBean bean = goods.get(position - itemOffset);
      // A round tag counts as present only when it is non-null, non-empty and not the literal text
      // "null". The same test guards the tag2 text, the tag3 text and the countdown refresh.
      if (bean.getRushRoundTag() != null
          && !bean.getRushRoundTag().equals("")
          && !bean.getRushRoundTag().equals("null")) {
        goodsHolder.progressBase.setVisibility(View.VISIBLE);
        goodsHolder.ovalLayout.setVisibility(View.VISIBLE);
      } else {
        goodsHolder.progressBase.setVisibility(View.GONE);
        goodsHolder.ovalLayout.setVisibility(View.GONE);
      }
      long countTime = bean.getCountTime();
      // The count time is in seconds, and -60 * 60 is -3600. For example, -4000 gives 10000001
      // (started, buy button), 5 gives 10000002 (rushing now), and 600 gives 10000003 (not
      // started, countdown shown). The chosen tag is written back into the shared bean and read
      // again below for the tag2 icons.
      if (countTime < -60 * 60) {
        bean.setCountTag(10000001);
      } else if (countTime > 10) {
        bean.setCountTag(10000003);
      } else {
        bean.setCountTag(10000002);
      }
      if (bean.getCountTag() == 10000001) {
        goodsHolder.progressBack3.setVisibility(View.GONE);
        goodsHolder.viewRight.setVisibility(View.VISIBLE);
        goodsHolder.viewMiddle.setVisibility(View.GONE);
        goodsHolder.countdownBase.setVisibility(View.GONE);
        goodsHolder.rushingIcon.setVisibility(View.GONE);
        // Only the started state appends " 场" to the round tag; the other two states show the raw
        // tag.
        goodsHolder.roundTag.setText(bean.getRushRoundTag() + " 场");
        goodsHolder.roundIng.setVisibility(View.GONE);
        goodsHolder.roundBase.setVisibility(View.VISIBLE);
        goodsHolder.soldLayout.setVisibility(View.VISIBLE);
        goodsHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
        goodsHolder.statusText.setText("去购买");
        goodsHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
        goodsHolder.statusIngIcon.setVisibility(View.GONE);
      } else if (bean.getCountTag() == 10000002) {
        goodsHolder.progressBack3.setVisibility(View.VISIBLE);
        goodsHolder.viewRight.setVisibility(View.GONE);
        goodsHolder.viewMiddle.setVisibility(View.GONE);
        goodsHolder.rushingIcon.setVisibility(View.VISIBLE);
        goodsHolder.roundIng.setVisibility(View.VISIBLE);
        goodsHolder.countdownBase.setVisibility(View.GONE);
        goodsHolder.roundBase.setVisibility(View.VISIBLE);
        goodsHolder.soldLayout.setVisibility(View.VISIBLE);
        goodsHolder.roundTag.setText(bean.getRushRoundTag());
        goodsHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
        goodsHolder.statusText.setText("现在抢");
        goodsHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
        goodsHolder.statusIngIcon.setVisibility(View.VISIBLE);
      } else if (bean.getCountTag() == 10000003) {
        goodsHolder.progressBack3.setVisibility(View.GONE);
        goodsHolder.viewRight.setVisibility(View.GONE);
        goodsHolder.viewMiddle.setVisibility(View.VISIBLE);
        goodsHolder.roundTag.setText(bean.getRushRoundTag());
        goodsHolder.rushingIcon.setVisibility(View.GONE);
        goodsHolder.roundIng.setVisibility(View.GONE);
        goodsHolder.soldLayout.setVisibility(View.GONE);
        // Only this not-started state shows the countdown block that refreshCountdowns fills in.
        goodsHolder.countdownBase.setVisibility(View.VISIBLE);
        goodsHolder.countRemind.setText("距开始还有");
        goodsHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
        goodsHolder.statusText.setText("即将开始");
        goodsHolder.roundBase.setVisibility(View.VISIBLE);
        goodsHolder.roundTag.setText(bean.getRushRoundTag());
        goodsHolder.statusText.setTextColor(
            context.getResources().getColor(R.color.color_rush_hour_price));
        goodsHolder.statusIngIcon.setVisibility(View.GONE);
      }
      ImageLoader.loadImage(context, bean.getPic_url(), goodsHolder.goodsPic);
      // Activity type "3" and "2" each show their own corner icon; any other value hides the icon,
      // so a recycled row never keeps a stale one.
      if (bean.getActivity_type().equals("3")) {
        goodsHolder.goodsTag1.setVisibility(View.VISIBLE);
        Glide.with(context)
            .load(R.drawable.icon_ju)
            .into(goodsHolder.goodsTag1);
      } else if (bean.getActivity_type().equals("2")) {
        goodsHolder.goodsTag1.setVisibility(View.VISIBLE);
        Glide.with(context)
            .load(R.drawable.icon_qiang)
            .into(goodsHolder.goodsTag1);
      } else {
        goodsHolder.goodsTag1.setVisibility(View.GONE);
      }
      goodsHolder.goodsName.setText(bean.getName());
      if (bean.getYijuhua() != null
          && !bean.getYijuhua().equals("")
          && !bean.getYijuhua().equals("null")) {
        // For activity kinds "2" and "3", the icon depends on the rush state: while rushing they
        // show the cart or gift icon, otherwise the clock icon. Kind "1" always uses the clock,
        // and any other kind hides the whole tag2 row.
        if (bean.getHd_leixing().equals("1")) {
          goodsHolder.tag2Layout.setVisibility(View.VISIBLE);
          Glide.with(context)
              .load(R.drawable.icon_every_item_time)
              .into(goodsHolder.tag2Icon);
          goodsHolder.tag2Text.setText(bean.getYijuhua());
        } else if (bean.getHd_leixing().equals("2")) {
          goodsHolder.tag2Layout.setVisibility(View.VISIBLE);
          goodsHolder.tag2Text.setText(bean.getYijuhua());
          if (bean.getCountTag() == 10000002) {
            Glide.with(context)
                .load(R.drawable.icon_every_item_cart)
                .into(goodsHolder.tag2Icon);
          } else {
            Glide.with(context)
                .load(R.drawable.icon_every_item_time)
                .into(goodsHolder.tag2Icon);
          }
        } else if (bean.getHd_leixing().equals("3")) {
          goodsHolder.tag2Layout.setVisibility(View.VISIBLE);
          if (bean.getCountTag() == 10000002) {
            Glide.with(context)
                .load(R.drawable.icon_every_item_gift)
                .into(goodsHolder.tag2Icon);
          } else {
            Glide.with(context)
                .load(R.drawable.icon_every_item_time)
                .into(goodsHolder.tag2Icon);
          }
          goodsHolder.tag2Text.setText(bean.getYijuhua());
        } else {
          goodsHolder.tag2Layout.setVisibility(View.GONE);
        }
      } else {
        goodsHolder.tag2Layout.setVisibility(View.GONE);
      }
      if (bean.getSubstract() != null
          && !bean.getSubstract().equals("")
          && !bean.getSubstract().equals("null")) {
        goodsHolder.tag3Layout.setVisibility(View.VISIBLE);
        goodsHolder.tag3Text.setText(bean.getSubstract());
      } else {
        goodsHolder.tag3Layout.setVisibility(View.GONE);
      }
      // Price and sold count both go through PriceFormatUtil.formatNumber before display.
      goodsHolder.priceText.setText(PriceFormatUtil.formatNumber(bean.getSale_price()));
      goodsHolder.soldText.setText(PriceFormatUtil.formatNumber(bean.getItem_sold_num()));
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The position is read when the click happens, so it follows later inserts or moves. It
          // is an adapter position that still includes the header; getGoodsAt turns it back into a
          // goods index.
          int pos = holder.getAdapterPosition();
          listener.onItemClick(v, pos);
        }
      });
    } else if (holder instanceof EveryRushListHeaderVH) {
      EveryRushListHeaderVH vh = (EveryRushListHeaderVH) holder;
      // Marks the banner holder as not recyclable, so RecyclerView never puts it in the recycled
      // pool to rebind it for another position.
      vh.setIsRecyclable(false);
      vh.setBannerData(banners);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
        }
      });
    } else if (holder instanceof FooterViewHolder) {
      ((FooterViewHolder) holder).updateFooterState(10, "");
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
        }
      });
    }
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
  }

  /**
   * Must be called before any goods row is clicked, because the row click handler calls the
   * listener without checking for null.
   */
  public void setOnItemClickListener(OnItemClickListener clickListener) {
    this.listener = clickListener;
  }

  /**
   * Replaces the backing list wholesale and redraws every position; the item count then becomes
   * the new size plus 2.
   */
  public void setGoods(List<EveryRushGoodsBean> goods) {
    this.goods = goods;
    // 旧的ViewHolder位置已失效，重新绑定时再加入
    viewHolders.clear();
    notifyDataSetChanged();
  }

  /**
   * Both constants are negative, so they can never collide with goods view types, which are
   * positive adapter positions.
   */
  private static final int ITEM_TYPE_HEADER = -1;//头部View类型
  private static final int ITEM_TYPE_FOOTER = -2;//底部View类型

  // Goods items use their position as view type; the header shifts goods indexes by one
  private int hasHeader = 0;
  private int itemOffset = 0;

  /**
   * Position 0 is always the header. The footer test reduces to position == goods.size() + 1, the
   * last index. With 3 goods the count is 5: 0 is the header, 1 to 3 are goods, and 4 is the
   * footer.
   */
  @Override public int getItemViewType(int position) {
    hasHeader = 1;
    int type;
    if (position == 0) {
      type = ITEM_TYPE_HEADER;
    } else if (position + hasHeader == (goods.size() + 2)) {
      type = ITEM_TYPE_FOOTER;
    } else {
      type = position;
      // itemOffset changes from 0 to 1 only after a goods position has been typed; getGoodsAt
      // relies on that value too.
      itemOffset = 1;
    }
    return type;
  }

  /**
   * The two extra slots are the header and the footer; with an empty goods list only those two
   * items are shown.
   */
  @Override public int getItemCount() {
    return goods.size() + 2;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  /**
   * Caches the child views of one goods row, so binding and countdown refreshes never search the
   * view tree again.
   */
  class GoodsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Goods-list index set on each bind; refreshCountdowns uses it to find the bean behind this
     * row.
     */
    private int position;
    RelativeLayout progressBase;
    RelativeLayout ovalLayout;
    View progressBack1;
    View progressBack2;
    View progressBack3;
    View viewLeft;
    View viewMiddle;
    View viewRight;
    LinearLayout roundBase;
    ImageView rushingIcon;
    TextView roundTag;
    TextView roundIng;
    LinearLayout countdownBase;
    TextView countRemind;

    LinearLayout hourLayout;
    TextView hourText;
    LinearLayout minuteLayout;
    TextView minuteText;
    LinearLayout secondLayout;
    TextView secondText;
    ImageView goodsPic;
    ImageView goodsTag1;
    TextView goodsName;
    LinearLayout tag2Layout;
    ImageView tag2Icon;
    TextView tag2Text;
    LinearLayout tag3Layout;
    TextView tag3Text;
    TextView priceText;
    LinearLayout soldLayout;
    TextView soldText;
    LinearLayout statusLayout;
    TextView statusText;
    ImageView statusIngIcon;

    public GoodsViewHolder(View itemView) {
      super(itemView);
      progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
      ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
      progressBack1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
      progressBack2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
      progressBack3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
      viewLeft = itemView.findViewById(R.id.item_view_left);
      viewMiddle = itemView.findViewById(R.id.item_view_middle);
      viewRight = itemView.findViewById(R.id.item_view_right);
      roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
      rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
      roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
      roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
      countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
      countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
      hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
      hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
      minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
      minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
      secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
      secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
      goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
      goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
      goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
      tag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
      tag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
      tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
      tag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
      tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
      priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
      soldLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
      soldText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
      statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
      statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
      statusIngIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
    }

    private void setPosition(int position) {
      this.position = position;
    }
  }

  /**
   * Redraws countdown digits only for tracked rows whose bean has a round tag, reading each bean's
   * current count time. A Throwable anywhere in the loop ends the pass silently, so rows after the
   * failing one keep their old digits until the next call.
   */
  public void refreshCountdowns() {
    try {
      for (int i = 0; i < viewHolders.size(); i++) {
        String roundTag = goods.get(viewHolders.get(i).position).getRushRoundTag();
        if (roundTag != null
            && !roundTag.equals("")
            && !roundTag.equals("null")) {
          updateCountdown(
              goods.get(viewHolders.get(i).position).getCountTime(),
              viewHolders.get(i).hourLayout,
              viewHolders.get(i).hourText,
              viewHolders.get(i).minuteText,
              viewHolders.get(i).secondText);
        }
      }
    } catch (Throwable throwable) {
    }
  }

  /**
   * The count time arrives in seconds and is scaled to milliseconds before splitting. For example,
   * 3725 becomes 3725000 ms, which gives hour 1, minute 2 (125000 / 60000) and second 5 (5000 /
   * 1000), shown as 01:02:05.
   */
  private void updateCountdown(long countTime, LinearLayout hourLayout, TextView hourText,
      TextView minuteText, TextView secondText) {
    countTime = countTime * 1000;
    int hour;
    int minute;
    int second;
    int mills;

    hour = (int) (countTime / (60 * 60 * 1000));
    minute = (int) (countTime % (60 * 60 * 1000) / (60 * 1000));
    second = (int) (countTime % (60 * 1000) / 1000);
    mills = (int) (countTime % 1000);

    // The hour block is hidden when less than an hour remains, leaving only minutes and seconds
    // visible.
    if (hour == 0) {
      hourLayout.setVisibility(View.GONE);
    } else {
      hourLayout.setVisibility(View.VISIBLE);
    }
    hourText.setText(PriceFormatUtil.formatTwoDigits(hour));
    minuteText.setText(PriceFormatUtil.formatTwoDigits(minute));
    secondText.setText(PriceFormatUtil.formatTwoDigits(second));
  }

  /**
   * Takes an adapter position, such as the one passed to OnItemClickListener, and subtracts
   * itemOffset to get the goods index.
   */
  public EveryRushGoodsBean getGoodsAt(int position) {
    return goods.get(position - itemOffset);
  }
}
