package com.belnerix.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.ui.widget.MarqueeTextView;
import com.belnerix.shoppingguide.ui.widget.NoScrollGridView;
import com.belnerix.shoppingguide.ui.widget.newsflash.NewsFlashView;

/**
 * 首页 -- 今日 -- 上新 列表头部: 导航、快报、公告、广告、双十一、热销、总数
 */
public class NewsArrivalHeaderVH extends RecyclerView.ViewHolder {

    @Bind(R.id.grid_news_arrival_navigation)
    NoScrollGridView grid_news_arrival_navigation;
    @Bind(R.id.linear_news_arrival_navigation)
    LinearLayout linear_news_arrival_navigation;
    @Bind(R.id.header_news_arrival_newsflash_base)
    LinearLayout header_news_arrival_newsflash_base;
    @Bind(R.id.header_news_arrival_newsflash)
    NewsFlashView header_news_arrival_newsflash;
    @Bind(R.id.header_news_arrival_notice_base)
    LinearLayout header_news_arrival_notice_base;
    @Bind(R.id.linear_notice_close)
    LinearLayout linear_notice_close;
    @Bind(R.id.tv_notice_2)
    MarqueeTextView tv_notice_2;
    @Bind(R.id.header_news_arrival_banner_ad_base)
    LinearLayout header_news_arrival_banner_ad_base;
    @Bind(R.id.header_news_arrival_banner_ad_eleven)
    LinearLayout header_news_arrival_banner_ad_eleven;
    @Bind(R.id.header_news_arrival_recycler_hot)
    RecyclerView mRecyclerViewHot;
    @Bind(R.id.header_news_arrival_tv_total)
    TextView mTvTotal;

    public NewsArrivalHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
