/*
 * Shows a category's goods in a two-column pull-to-refresh grid with an order bar and a loading
 * layout. It is the view that CommonCategoryListPresenter reads widgets and the category tag from.
 * newInstance stores the tag in the arguments, inflateLayout reads it back, and lazyLoad starts
 * the presenter only once the page is both prepared and visible. Floating buttons come from
 * IndexTodayNewsFragment statics, and visibility changes are reported to StatAgent, with trace
 * logs along the lifecycle.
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
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.belnerix.shoppingguide.ui.fragment.contract.CommonCategoryListView;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/*
 * 九块九列表 Fragment
 */
public class CommonCategoryListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        CommonCategoryListView {

    /**
     * Static, so stat names always use this class's simple name, where CategoryFragment uses
     * getClass().
     */
    private static String className = CommonCategoryListFragment.class.getSimpleName();

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

    private CommonCategoryPresenterContract presenter;
    private GridLayoutManager layoutManager;
    /**
     * Empty string unless the arguments supply a non-empty category_tag.
     */
    private String categoryTag = "";

    /**
     * Sets the "category_tag" argument; inflateLayout calls getArguments().getString, which needs
     * the Bundle attached here.
     */
    public static CommonCategoryListFragment newInstance(String category) {

        Bundle args = new Bundle();
        args.putString("category_tag", category);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh dereference presenter, so this must have run before them.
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
        // Null until initView builds it.
        return layoutManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the returned root fills the @Bind fields through
        // CommonCategoryListFragment$$ViewBinder.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These float-button getters return IndexTodayNewsFragment's static views, the same ones
        // CategoryFragment returns.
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
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // The key here is "category_tag", matching newInstance; CategoryFragment reads
        // "categoryTag" instead.
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    protected void lazyLoad() {
        // Guarded by the inherited isVisibleToUser and isPrepared flags; initView sets isPrepared
        // and calls this at once, so a page already visible loads right away.
        if (isVisibleToUser && isPrepared) {
            LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
            presenter.updatePosition(1);
            // No adapter means nothing has loaded yet, so the presenter runs initData and then
            // loads with 70002. With an adapter the page is returning, and the position is only
            // updated to the last visible grid item, e.g. 9 when items 0 to 9 show.
            if (recyclerGoodsList.getAdapter() == null) {
                // Nothing loads while the inherited activity reference is null.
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
        // Declares the list's size independent of its contents; two spans give two columns.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        //设置为true,已经进行了初始化工作
        isPrepared = true;
        // Runs right after isPrepared is set, so the first load still happens when the page is
        // already visible.
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with 70001 and, unlike the first load, does not call initData
        // again.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Logs the static IndexNineNineFragment.visibleTab next to this tab's tag for tracing.
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.visibleTab);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // For tag "3" this reports "CommonCategoryListFragment_categoryTag=3".
        StatAgent.onFragmentStart(className + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the stat page only when isVisibleToUser is still true here, balancing
        // onFragmentStart in onVisible.
        if (isVisibleToUser) {
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.visibleTab);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onFragmentEnd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onResume and onPause only add trace logs keyed by the category tag.
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the binder's unbind once the view is gone.
        ButterKnife.unbind(this);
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
}
