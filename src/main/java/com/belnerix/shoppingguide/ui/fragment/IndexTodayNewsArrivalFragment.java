/*
 * Shows the new-arrivals tab of the home page's today section as a two-column grid of goods. A
 * IIndexTodayNewsArrivalPresenter fills it through refreshData for both the first load and
 * pull-to-refresh. The fragment serves as the presenter's view, returning its bound widgets plus
 * floating buttons and a cut line held statically by IndexTodayNewsFragment. initView sets
 * isPrepared and calls lazyLoad, which acts only when the tab is visible and prepared. A retry
 * goes to IndexTodayNewsFragment.reloadNews. Lifecycle callbacks log the isShowTop and
 * isOtherBuyTimerStarted flags, and onDestroyView unbinds the views and cancels the presenter's
 * requests.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.presenter.fpresenter.IndexTodayNewsArrivalPresenter;
import com.belnerix.shoppingguide.presenter.fpresenter.ipresenter.IIndexTodayNewsArrivalPresenter;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.belnerix.shoppingguide.ui.fragment.iview.IIndexTodayNewsArrivalView;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页 -- 今日最新  -- 上新
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, IIndexTodayNewsArrivalView {

    /**
     * The goods grid, bound from the swipe_target id.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    private GridLayoutManager layoutManager;

    /**
     * Set true by each lazyLoad call that passes its guard, and printed in the lifecycle logs.
     */
    private boolean isOtherBuyTimerStarted = false;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    public IndexTodayNewsArrivalFragment() {
    }

    /**
     * True after lazyLoad or onVisible, and false after onInvisible.
     */
    private boolean isShowTop = false;
    /**
     * Set true whenever lazyLoad gets past its visibility check.
     */
    private boolean isLoaded = false;
    private IIndexTodayNewsArrivalPresenter presenter;

    /**
     * Only the tag goes into the arguments.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment baseFragment) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        // Logged before the reset below, so the log shows the flags as they were while the tab was
        // visible.
        LogUtil.log("page_status--->onInvisible\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStarted);

        super.onInvisible();
        isShowTop = false;
        // The stat page-end event is sent only while isVisibleToUser is set, closing the page
        // started in onVisible.
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    protected void lazyLoad() {
        // Returns early until initView has set isPrepared and the tab is visible to the user.
        if (!isVisibleToUser || !isPrepared)
            return;
        presenter.setPosition(1);
        // These flags are set on every passing call, even when the list already exists and nothing
        // is fetched.
        isOtherBuyTimerStarted = true;
        isLoaded = true;
        isShowTop = true;
        // No adapter means this view has not been filled yet, so the list is built and fetched.
        // Unlike the category tab, there is no load-mode argument.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.initList();
            presenter.refreshData();
        } else {
            // For a list that already exists, only the last visible item is reported; this is -1
            // if nothing is laid out.
            presenter.setPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // Must come before lazyLoad, whose guard would otherwise stop the first load.
        isPrepared = true;
        lazyLoad();
        // Registered after lazyLoad, so the first fetch starts before pull-to-refresh is wired up.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view and reaches the widgets through the
        // getters below.
        presenter = new IndexTodayNewsArrivalPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Returns the shared floating-button views owned statically by IndexTodayNewsFragment, the
        // same ones the category tabs return.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getViewCutLine() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onRetry() {
        // A retry reloads through the parent IndexTodayNewsFragment rather than through this tab's
        // presenter.
        IndexTodayNewsFragment.reloadNews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onRefresh() {
        // Updates the parent's floating button before asking the presenter to refetch.
        IndexTodayNewsFragment.updateFloatBtn();
        presenter.refreshData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("page_status--->onVisible\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStarted);
        // Set again here so that a tab shown without a new lazyLoad still records that it is on
        // screen.
        isShowTop = true;
        // Uses a fixed page name, "IndexTodayNewsArrivalFragment_cid=shangxin", because this tab
        // has no category id.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null until the next onCreateView.
        ButterKnife.unbind(this);
        // 视图已销毁: 取消还没回来的请求 (视图重建时重新加载)
        presenter.cancel();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logging only, to trace the flag values across the lifecycle.
        LogUtil.log("page_status--->onResume\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("page_status--->onPause\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }
}
