/*
 * Fills the new-arrivals list header from one NewsArrivalHeaderBean: a navigation grid, a news
 * flash, a closable notice, two banner carousels, a horizontal hot-goods strip and a total count.
 * ButterKnife injects the views in the constructor, which also sets the hot list's horizontal
 * layout manager and the notice close handler once. bindHeader rebuilds adapters and pages on each
 * call and hides each section whose data is empty. The text of the last closed notice lives in a
 * static field shared by all instances, so a notice with that same text stays hidden.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.RecNewsArrivalHotGoodsAdapter;
import com.belnerix.shoppingguide.model.IntentGoodsDetailBean;
import com.belnerix.shoppingguide.model.NewsArrivalHeaderBean;
import com.belnerix.shoppingguide.model.NewsNavigationBean;
import com.belnerix.shoppingguide.ui.widget.MarqueeTextView;
import com.belnerix.shoppingguide.ui.widget.NoScrollGridView;
import com.belnerix.shoppingguide.ui.widget.newsflash.NewsFlashView;
import com.belnerix.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.belnerix.shoppingguide.util.navigation.PageLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 -- 今日 -- 上新 列表头部: 导航、快报、公告、广告、双十一、热销、总数
 */
public class NewsArrivalHeaderVH extends RecyclerView.ViewHolder {

    /**
     * These fields are null until ButterKnife.bind runs in the constructor.
     */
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

    // 关闭过的公告 (同一条公告不再显示)
    private static String closedNotice;
    /**
     * Used for adapters, the layout manager and page launches.
     */
    private Activity activity;

    public NewsArrivalHeaderVH(View itemView, Activity activity) {
        super(itemView);
        // Binding must come first, because the lines after it use the injected views.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        mRecyclerViewHot.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        linear_notice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the text shown when closed; bindHeader compares each new notice with it.
                closedNotice = tv_notice_2.getText().toString();
                header_news_arrival_notice_base.setVisibility(View.GONE);
            }
        });
    }

    public void bindHeader(final NewsArrivalHeaderBean header) {
        // 导航
        List<String> titles = new ArrayList<>();
        // Titles follow the navigation list order, so a grid position indexes the same entry in
        // the click handler.
        for (NewsNavigationBean entry : header.getNavigation()) {
            titles.add(entry.getTitle());
        }
        grid_news_arrival_navigation.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        grid_news_arrival_navigation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsNavigationBean entry = header.getNavigation().get(position);
                // Opens the entry by its url and code through PageLauncher.
                PageLauncher.open(activity, entry.getUrl(), entry.getCode());
            }
        });
        setVisible(linear_news_arrival_navigation, !titles.isEmpty());
        // 快报
        header_news_arrival_newsflash.setNews(header.getNews());
        // The section is hidden when the news list is empty; setNews still receives the list.
        setVisible(header_news_arrival_newsflash_base, !header.getNews().isEmpty());
        // 公告
        tv_notice_2.setText(header.getNotice());
        // Shown only when the notice is non-empty and differs from the closed one: after closing
        // "A", a header with "A" stays hidden and one with "B" is shown.
        setVisible(header_news_arrival_notice_base, !TextUtils.isEmpty(header.getNotice()) && !header.getNotice().equals(closedNotice));
        // 广告
        ConvenientBanner adBanner = (ConvenientBanner) header_news_arrival_banner_ad_base.getChildAt(0);
        adBanner.setPages(new CBViewHolderCreator<NewAdBannerHolder>() {
            @Override
            public NewAdBannerHolder createHolder() {
                NewAdBannerHolder holder = new NewAdBannerHolder();
                holder.setListener(new NewAdBannerHolder.NewAdBannerClickListener() {
                    @Override
                    public void onBannerClick(View view, int position) {
                    }
                });
                return holder;
            }
        }, header.getAds());
        // Hidden when there are no ads, though the pages are set either way.
        setVisible(header_news_arrival_banner_ad_base, !header.getAds().isEmpty());
        // 双十一
        ConvenientBanner elevenBanner = (ConvenientBanner) header_news_arrival_banner_ad_eleven.getChildAt(0);
        elevenBanner.setPages(new CBViewHolderCreator<DoubleElevenBannerHolder>() {
            @Override
            public DoubleElevenBannerHolder createHolder() {
                DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
                holder.setListener(new DoubleElevenBannerHolder.DoubleElevenBannerClickListener() {
                    @Override
                    public void onBannerClick(View view, int position) {
                    }
                });
                return holder;
            }
        }, header.getEleven());
        setVisible(header_news_arrival_banner_ad_eleven, !header.getEleven().isEmpty());
        // 热销
        final RecNewsArrivalHotGoodsAdapter hotAdapter = new RecNewsArrivalHotGoodsAdapter(activity, header.getHot());
        hotAdapter.setOnItemClickListener(new RecNewsArrivalHotGoodsAdapter.NewsHotItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                intentBean.setId(hotAdapter.getItem(position).getId());
                GoodsDetailNavigator.openGoodsDetail(activity, intentBean);
            }
        });
        mRecyclerViewHot.setAdapter(hotAdapter);
        // 总数
        mTvTotal.setText("今日上新 " + header.getTotal() + " 款");
    }

    private static void setVisible(View view, boolean visible) {
        // GONE, not INVISIBLE, so hidden sections take no height in the header.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
