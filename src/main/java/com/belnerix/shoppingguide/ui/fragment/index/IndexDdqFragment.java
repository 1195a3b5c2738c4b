/*
 * Hosts the rush-hour round tabs of the home screen. It inflates its layout, hands itself as
 * DdqFragmentView to a RushRoundPresenter and, on the first lazy load, adds the tab indicator and
 * asks the presenter to load rounds. The presenter reaches the pager, loading view, content view
 * and host activity through the getters below. The tab layout and the floating-button views sit in
 * static fields so other classes can reach them through static getters, and onDestroyView clears
 * them together with the bound fields.
 */
package com.belnerix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.belnerix.shoppingguide.presenter.fpresenter.RushRoundPresenter;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.RushRoundContract;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.fragment.iview.DdqFragmentView;
import com.belnerix.shoppingguide.ui.widget.HackyViewPager;
import com.belnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnerix.shoppingguide.ui.widget.tablayout.RoundTabItem;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements DdqFragmentView {
    /**
     * Set by initPresenter, which has to run before lazyLoad and onDestroyView, since both call
     * it.
     */
    private RushRoundContract presenter;

    /**
     * 首页-整点抢tab
     */
    @Bind(R.id.tab)
    FrameLayout tab;

    /**
     * Static, so it outlives the instance. It is assigned in lazyLoad and cleared in
     * onDestroyView, so getTabLayout returns null before the first load and after the view is
     * gone.
     */
    static CustomTabLayout tabLayout;
    public static List<RoundTabItem> tabItems = new ArrayList<>();

    /**
     * 首页-viewpager
     */
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    /**
     * 标题
     */
    private String title = "Title";
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    public static CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout, floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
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

    /**
     * Returns false only for KEYCODE_BACK and true for any other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * Stores the tag under the "tag" argument key, so it is restored with the fragment's arguments
     * when the fragment is re-created.
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // A non-empty tab container means the indicator was already added for this view, so a
        // repeated lazy load neither inflates a second indicator nor reloads rounds.
        if (tab.getChildCount() > 0) return;
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);//设置标题
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false));
        // Must come after addView, because the tab layout lives inside the indicator that was just
        // inflated.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        presenter.loadRounds();

    }

    @Override
    public void initPresenter() {
        presenter = new RushRoundPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The float-button views are looked up here by id rather than bound, and are stored
        // statically for the static getters.
        this.rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        floatBtnNumCurrent = (TextView) this.rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) this.rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) this.rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) this.rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) this.rootView.findViewById(R.id.relative_float_btn);
    }


    @Override
    public HackyViewPager getViewPager() {
        return this.viewpager;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getContentView() {
        // The presenter treats relativeTabBac as the content view, paired with linearLoading from
        // getLoadingView.
        return relativeTabBac;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 取消场次请求, 释放静态的视图 (不再持有已销毁的视图和Activity)
        presenter.cancel();
        // Clearing the statics after unbinding leaves getTabLayout and the float-button getters
        // returning null until the view is inflated and loaded again.
        tabLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnLayout = null;
    }
}
