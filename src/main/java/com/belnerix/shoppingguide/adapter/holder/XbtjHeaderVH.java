/*
 * Header row showing a ConvenientBanner carousel built from a list of image strings. setImages
 * keeps the list, chooses looping and the page indicator from its size, and passes the list to the
 * banner. The creator it supplies builds one XbtjBannerHolder per page.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app689352.R;

import java.util.List;

public class XbtjHeaderVH extends RecyclerView.ViewHolder {

    // 头部轮播图
    public ConvenientBanner banner;
    // 定义成员变量
    private List<String> images;  // 头部轮播图数据
    private Activity activity;
    private Context context;

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    /**
     * 设置图片数据
     *
     * @param images 轮播图数据，多于一张时循环播放
     */
    public void setImages(final List<String> images) {
        this.images = images;
        // An empty list leaves the banner untouched, and a null list throws on size().
        if (this.images.size() > 0) {
            // With two or more images, the banner loops and shows centred dots using the normal
            // and selected drawables. With exactly one image it does not loop and no indicator is
            // set here.
            if (this.images.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)    // 指示器居中
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable
                                .shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // The creator is called by the banner for each holder it needs, and the list is the
            // same reference kept in the images field.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createBannerHolder();
                }

                public XbtjBannerHolder createBannerHolder() {
                    XbtjBannerHolder bannerHolder = new XbtjBannerHolder();
                    // The listener's onBannerClick has an empty body, so a tap on a page runs no
                    // action from here.
                    bannerHolder.setListener(new XbtjBannerHolder.XbtjBannerClickListener() {
                        @Override
                        public void onBannerClick(View view, int position) {
                        }
                    });
                    return bannerHolder;
                }
            }, this.images);
        }
    }
}
