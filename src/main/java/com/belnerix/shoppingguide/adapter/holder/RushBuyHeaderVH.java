/*
 * Holds the banner at the top of a rush-buy list and fills it from a list of RushBuyBannerBean.
 * The constructor finds the ConvenientBanner directly by id. setBannerData then sets looping,
 * indicators and a page holder creator for the given items.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.model.RushBuyBannerBean;

import java.util.List;

public class RushBuyHeaderVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    /**
     * Public, so other classes can call the banner directly.
     */
    public ConvenientBanner banner;

    private List<RushBuyBannerBean> bannerList;

    public RushBuyHeaderVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        banner = (ConvenientBanner) view.findViewById(R.id.item_rush_buy_header_banner);

        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    /**
     * An empty list leaves the banner untouched, with any earlier pages still in place. A null
     * list throws on size().
     */
    public void setBannerData(List<RushBuyBannerBean> bannerList) {
        this.bannerList = bannerList;

        if (this.bannerList.size() > 0) {
            // Example: three items turn looping on and set a centered indicator with the two oval
            // drawables. A single item turns looping off and sets no indicator.
            if (this.bannerList.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(
                        ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }

            // setPages gives the banner the list along with a creator that returns a new
            // RushBuyBannerHolder on each call.
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                         @Override
                         public Object createHolder() {
                             RushBuyBannerHolder holder = new RushBuyBannerHolder();
                             holder.setListener(new RushBuyBannerHolder.RushBuyBannerClickListener() {
                                 @Override
                                 public void onBannerClick(View view, int position) {
                                 }
                             });
                             return holder;
                         }
                     }
                    , this.bannerList);
        }
    }

}
