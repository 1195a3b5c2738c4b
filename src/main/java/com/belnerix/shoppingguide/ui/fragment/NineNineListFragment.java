/*
 * Shows the goods of one category tag in a two-column grid inside a pull-to-refresh layout. It
 * hands its views to a CommonCategoryListPresenter through the CommonCategoryListView getters and
 * asks that presenter to load or refresh data. The tag arrives through newInstance's arguments and
 * is read in inflateLayout. It also names the StatAgent page, which starts in onVisible and ends
 * in onInvisible. lazyLoad does its work only once initView has marked the views prepared and the
 * fragment is visible. The floating buttons are fetched from static accessors on
 * IndexNineNineFragment.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.presenter.fpresenter.CommonCategoryListPresenter;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenterContract;
import com.belnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belnerix.shoppingguide.ui.fragment.contract.CommonCategoryListView;
import com.belnerix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 分类列表
 */

public class NineNineListFragment extends BaseChildFragment
        implements OnRefreshListener, OnItemClickListener, CommonCategoryListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initView; lazyLoad reads its last visible position, so it must exist before that
     * branch runs.
     */
    private GridLayoutManager layoutManager;
    /**
     * Set in initPresenter; lazyLoad and onRefresh call it without a null check, so initPresenter
     * has to run first.
     */
    private CommonCategoryPresenterContract presenter;
    /**
     * Stays empty unless the category_tag argument is non-empty. It appears in the stat page name
     * and in log lines, and reaches the presenter through getCategoryTag.
     */
    private String categoryTag = "";
    /**
     * Prefix of the stat page name: with categoryTag "shoes", onVisible reports
     * "NineNineListFragment_categoryTag=shoes".
     */
    private static String logTag = NineNineListFragment.class.getSimpleName();

    // 空实现
    public static void reset() {
    }

    /**
     * The tag is stored under the key category_tag, which inflateLayout reads back, so both places
     * must use the same key.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
//        页面统计
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.visibleTab);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        StatAgent.onPageStart(logTag + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
//        页面统计
        if (isVisibleToUser) {
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.visibleTab);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
//            结束统计
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. initView sets isPrepared and then calls this method, so a fragment
        // already visible when its views are ready loads at once.
        if (isVisibleToUser && isPrepared) {
            LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
            // The position starts at 1 and is replaced below only when a list already exists; with
            // items 0 to 5 on screen, updatePosition receives 5.
            presenter.updatePosition(1);
            // No adapter yet means nothing has been loaded, so the presenter's data is initialised
            // and loaded with code 70002. Without an activity this is skipped, and the position
            // stays at 1.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initData();
                    presenter.loadData(70002);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns; the manager is kept in a field because lazyLoad and getLayoutManager read
        // it.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Must be true before the lazyLoad call below, or its guard would skip the first load.
        isPrepared = true;
        lazyLoad();
        // Registered after the first load attempt; a pull then calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new CommonCategoryListPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The floating-button getters return views held statically by IndexNineNineFragment, so every
     * instance of this fragment works with the same buttons.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexNineNineFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexNineNineFragment.getFloatBtnNumTotal();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexNineNineFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class, through the generated
        // NineNineListFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments() is dereferenced directly, so the fragment must have been given arguments,
        // as newInstance does. A null or empty tag leaves categoryTag empty.
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh loads with code 70001, unlike the 70002 used for the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls every bound view, so the view getters return
        // null until the view is created and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }
}
