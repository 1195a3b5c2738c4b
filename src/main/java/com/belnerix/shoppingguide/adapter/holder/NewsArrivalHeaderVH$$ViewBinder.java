/*
 * Binds the eleven views of the news arrival header onto a NewsArrivalHeaderVH and clears them on
 * unbind. Each view is found by id in the source and cast to its field's type. For several fields
 * that type is one of the app's own widgets, so the layout must declare those exact classes. bind
 * must finish before the holder touches any of these fields.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.ui.widget.MarqueeTextView;
import com.belnerix.shoppingguide.ui.widget.NoScrollGridView;
import com.belnerix.shoppingguide.ui.widget.newsflash.NewsFlashView;

public class NewsArrivalHeaderVH$$ViewBinder<T extends NewsArrivalHeaderVH> implements ButterKnife.ViewBinder<T> {

    /**
     * None of the eleven lookups is optional. A missing id stops binding with an error that quotes
     * the field name given in the call. A view of another class fails at the cast.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The NoScrollGridView, NewsFlashView and MarqueeTextView fields are filled by the same
        // cast. The layout must use these widget classes, or subclasses of them, at these ids.
        target.grid_news_arrival_navigation = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_news_arrival_navigation, "field 'grid_news_arrival_navigation'"), R.id.grid_news_arrival_navigation, "field 'grid_news_arrival_navigation'");
        target.linear_news_arrival_navigation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_news_arrival_navigation, "field 'linear_news_arrival_navigation'"), R.id.linear_news_arrival_navigation, "field 'linear_news_arrival_navigation'");
        target.header_news_arrival_newsflash_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_news_arrival_newsflash_base, "field 'header_news_arrival_newsflash_base'"), R.id.header_news_arrival_newsflash_base, "field 'header_news_arrival_newsflash_base'");
        target.header_news_arrival_newsflash = (NewsFlashView) finder.castView((View) finder.findRequiredView(source, R.id.header_news_arrival_newsflash, "field 'header_news_arrival_newsflash'"), R.id.header_news_arrival_newsflash, "field 'header_news_arrival_newsflash'");
        target.header_news_arrival_notice_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_news_arrival_notice_base, "field 'header_news_arrival_notice_base'"), R.id.header_news_arrival_notice_base, "field 'header_news_arrival_notice_base'");
        target.linear_notice_close = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_notice_close, "field 'linear_notice_close'"), R.id.linear_notice_close, "field 'linear_notice_close'");
        target.tv_notice_2 = (MarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice_2, "field 'tv_notice_2'"), R.id.tv_notice_2, "field 'tv_notice_2'");
        // The base and eleven banner containers are bound separately, so the layout must carry
        // both ids.
        target.header_news_arrival_banner_ad_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_news_arrival_banner_ad_base, "field 'header_news_arrival_banner_ad_base'"), R.id.header_news_arrival_banner_ad_base, "field 'header_news_arrival_banner_ad_base'");
        target.header_news_arrival_banner_ad_eleven = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_news_arrival_banner_ad_eleven, "field 'header_news_arrival_banner_ad_eleven'"), R.id.header_news_arrival_banner_ad_eleven, "field 'header_news_arrival_banner_ad_eleven'");
        // Two fields read ids that differ from their names: mRecyclerViewHot reads
        // header_news_arrival_recycler_hot, and mTvTotal reads header_news_arrival_tv_total.
        target.mRecyclerViewHot = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.header_news_arrival_recycler_hot, "field 'mRecyclerViewHot'"), R.id.header_news_arrival_recycler_hot, "field 'mRecyclerViewHot'");
        target.mTvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_news_arrival_tv_total, "field 'mTvTotal'"), R.id.header_news_arrival_tv_total, "field 'mTvTotal'");
    }

    /**
     * Clears all eleven fields, one for one with bind. After this the holder must not touch them
     * until it is bound again.
     */
    @Override
    public void unbind(T target) {
        target.grid_news_arrival_navigation = null;
        target.linear_news_arrival_navigation = null;
        target.header_news_arrival_newsflash_base = null;
        target.header_news_arrival_newsflash = null;
        target.header_news_arrival_notice_base = null;
        target.linear_notice_close = null;
        target.tv_notice_2 = null;
        target.header_news_arrival_banner_ad_base = null;
        target.header_news_arrival_banner_ad_eleven = null;
        target.mRecyclerViewHot = null;
        target.mTvTotal = null;
    }

}
