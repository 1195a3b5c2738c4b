/*
 * Builds the nine-nine tab of the home screen: a tab strip over a ViewPager whose pages are
 * NineNineListFragment children named from a string array. onCreateView binds the annotated
 * fields. inflateLayout also stores the float-button views statically for the static getters, and
 * lazyLoad fills the pager and tab strip once per view. Visibility changes log start and end
 * markers and toggle the static visibleTab flag, and onDestroyView unbinds and releases the static
 * views.
 */
package com.belnerix.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.belnerix.shoppingguide.ui.fragment.NineNineListFragment;
import com.belnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnerix.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.belnerix.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 九块九
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * tab布局
     */
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * tab下的分割线
     */
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    /**
     * linear布局
     */
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    /**
     * viewpager、分页对象、划动产生界面变化
     */
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Instance field, set in lazyLoad from the inflated indicator layout.
     */
    private CustomTabLayout tabLayout;
    private BaseChildFragmentAdapter pagerAdapter;
    private List<RoundTabItem> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private String[] tabNames;

    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout, floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;

    /**
     * Static flag that other code can read. It is true from onVisible until onInvisible runs while
     * isVisibleToUser is still true.
     */
    public static boolean visibleTab = false;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end marker and the flag reset only happen when the inherited isVisibleToUser is true
        // at this point.
        if(isVisibleToUser){
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            visibleTab = false;
        }
    }

    @Override
    protected void lazyLoad() {
        // A non-empty tab container means this view was already filled, so a second lazy load adds
        // no other indicator, no more child fragments and no duplicate tab items.
        if (tab.getChildCount() > 0) return;
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        //初始化每个子fragment及标题
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        //子界面适配器
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        // Titles and pages are paired by position, so the name list and childFragments are
        // expected to be in matching order.
        pagerAdapter.setData(Arrays.asList(tabNames), childFragments);
        viewpager.setAdapter(pagerAdapter);
        //为每个标题生成tab项
        for (String tabName : Arrays.asList(tabNames)) {
            RoundTabItem tabItem = new RoundTabItem();
            tabItem.setTitle(tabName);
            tabItems.add(tabItem);
        }
        tabLayout.setViewPager(viewpager, tabItems);
        // A limit of 2 keeps up to two pages retained on each side of the current one, so with two
        // pages both children stay alive while swiping.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields against the root view returned by super; lazyLoad reads tab
        // and viewpager from these bindings.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        floatBtnNumCurrent = (TextView) this.rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) this.rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) this.rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout= (LinearLayout) this.rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) this.rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        visibleTab = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        // Calls the static NineNineListFragment.reset each time this tab becomes visible.
        NineNineListFragment.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These lifecycle callbacks only add log lines with the same STAT_LOG_TAG prefix as the
        // visibility markers.
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 释放静态的视图 (不再持有已销毁的视图和Activity)
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnLayout = null;
    }

}
