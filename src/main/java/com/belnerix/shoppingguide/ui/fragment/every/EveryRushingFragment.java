/*
 * Hosts a banner and a two-tab header above a pager of two list fragments: started rushes on page
 * 0 and not-yet-started ones on page 1. initView builds the pages once, wires header taps and page
 * swipes to the same styling and selects page 0. Selecting a tab restyles both headers so the
 * chosen one is taller and uses the selected drawables and color. The pager and a visibility flag
 * are static, so all instances share them, and the pager exists only between inflateLayout and
 * onDestroyView.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.BaseFragmentAdapter;
import com.belnerix.shoppingguide.ui.fragment.NineNineListFragment;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.util.common.DensityUtil;
import com.belnerix.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 每日抢
 */
public class EveryRushingFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;

    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;

    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;

    /**
     * Header titles read from a string array and passed with the pages to the pager adapter.
     */
    private String[] tabNames;

    /**
     * Index 0 is the started list and index 1 the ready list; switchTab and the page listener rely
     * on this order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private BaseFragmentAdapter pagerAdapter;
    //Views
    static ViewPager viewPager;
    //Data
    public static boolean isTabShowing = false;

    /**
     * Read from the "banner" argument and loaded into the banner image.
     */
    private String bannerUrl;

    /**
     * Styles the header for page 1. The ready tab grows to 40 dp and the other shrinks to 35 dp,
     * and backgrounds, icons and title colors switch between their selected and normal forms.
     */
    private void selectReadyTab() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linearParams.height = DensityUtil.dpToPx(activity.getApplicationContext(), 35);
        linear_rushing_base.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        linearParams1.height = DensityUtil.dpToPx(activity.getApplicationContext(), 40);
        linear_to_rush_base.setLayoutParams(linearParams1);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * Stores typeString under "tag" and the banner under "banner"; only "banner" is read back, in
     * inflateLayout.
     */
    public static EveryRushingFragment newInstance(String typeString, String bannerUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", typeString);
        bundle.putString("banner", bannerUrl);
        EveryRushingFragment fragment = new EveryRushingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The mirror of selectReadyTab for page 0: the rushing tab becomes 40 dp and selected, the
     * other 35 dp and normal.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linearParams.height = DensityUtil.dpToPx(activity.getApplicationContext(), 40);
        linear_rushing_base.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        linearParams1.height = DensityUtil.dpToPx(activity.getApplicationContext(), 35);
        linear_to_rush_base.setLayoutParams(linearParams1);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Acts on the shared static pager, so it needs a live view. It does no header styling itself;
     * that comes from the page listener when the page changes.
     */
    public static void setCurrentTab(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Tab切换
     */
    private void switchTab(int pos) {
        // Styles the header directly after setting the page, so the header is right without
        // relying on the page listener.
        viewPager.setCurrentItem(pos);
        if (pos == 0) {
            selectRushingTab();
        } else {
            selectReadyTab();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Logs the end and clears the flag only while isVisibleToUser is still set.
        if (isVisibleToUser) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            isTabShowing = false;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // 视图重建时沿用已有的页面，不再重复添加
        if (fragments.isEmpty()) {
            // The strings "1" and "2" become the type value each list sends with its request.
            fragments.add(EveryRushingListFragmentTest.newInstance("1"));
            fragments.add(EveryRushReadyListFragmentTest.newInstance("2"));
        }
        //创建适配器
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), activity);
        List<String> tabList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabList, fragments);
        viewPager.setAdapter(pagerAdapter);
        // 设置预加载界面的数量
        viewPager.setOffscreenPageLimit(2);
        // Keeps the header in step with swipes, using the same rule as switchTab: 0 is rushing,
        // any other index is ready.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectReadyTab();
                }
            }
        });
        // Tapping a header container selects its page: the ready tab is 1 and the rushing tab is
        // 0.
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });

        // Starts on the rushing page with its header styled.
        switchTab(0);

        // Loads the banner URL read in inflateLayout into the banner image.
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        // The pager is looked up here and stored in the static field before initView uses it.
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        Bundle bundle = getArguments();
        // Requires the arguments set by newInstance.
        bannerUrl = bundle.getString("banner");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The flag and start log pair with the end log and flag reset in onInvisible.
        isTabShowing = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 释放静态持有的ViewPager，视图重建时在inflateLayout中重新赋值
        viewPager = null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }
}
