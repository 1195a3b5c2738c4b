/*
 * Builds a list header row holding a ConvenientBanner of DdqBannerBean pages. The constructor
 * finds the banner and keeps the activity and its application context. setBannerData either gives
 * the banner its pages, each made as a DdqBannerHolder, or shrinks the banner to a thin strip when
 * there are none.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.model.DdqBannerBean;
import com.belnerix.shoppingguide.util.common.DensityUtil;

import java.util.List;

public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;
    private List<DdqBannerBean> bannerBeans;
    public ConvenientBanner banner;

    public EveryRushListHeaderVH(View itemView, Activity mActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.item_header_banner_every_rush);
        activity = mActivity;
        context = activity.getApplicationContext();
    }

    /**
     * The list must be non-null. Its size decides between showing pages and collapsing the banner.
     */
    public void setBannerData(List<DdqBannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
        if (this.bannerBeans.size() > 0) {
            // With two or more pages, the banner loops and shows the centered two-drawable
            // indicator. With exactly one page, looping is off.
            if (this.bannerBeans.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return buildHolder();
                }

                public DdqBannerHolder buildHolder() {
                    DdqBannerHolder holder = new DdqBannerHolder();
                    holder.setListener(new DdqBannerHolder.DdqBannerClickListener() {
                        @Override
                        public void onBannerClick(View view, int position) {
                        }
                    });
                    return holder;
                }
            }, this.bannerBeans);
        } else {
            // With no pages, the banner stays in place but its height becomes 1 dp converted to
            // pixels and its width matches the parent. The cast requires the banner's layout
            // params to be LinearLayout.LayoutParams, otherwise a ClassCastException is thrown.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
            params.height = DensityUtil.dpToPx(context, 1.0);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            banner.setLayoutParams(params);
        }
    }
}
