/*
 * Shows one category's goods as a two-column pull-to-refresh grid and acts as the view for
 * CommonCategoryListPresenter. The presenter is handed this fragment and reads the recycler,
 * layout manager, swipe layout, error views and category tag through its getters. Loading waits
 * until the inherited flags say the page is both prepared and visible. Floating-button views are
 * borrowed from IndexTodayNewsFragment statics, and visibility changes are reported to StatAgent
 * under a name that carries the tag.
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
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class CategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, CommonCategoryListView {

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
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
    /**
     * Assigned only in initPresenter; lazyLoad and onRefresh dereference it.
     */
    private CommonCategoryPresenterContract presenter;
    /**
     * Null until initView creates it, so getLayoutManager returns null before then.
     */
    private GridLayoutManager layoutManager;
    /**
     * Stays "" unless the arguments carry a non-empty categoryTag.
     */
    private String categoryTag = "";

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
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float-button getters return IndexTodayNewsFragment's static views, the same ones
        // CommonCategoryListFragment returns, not views from this layout.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the root view; binding it fills the @Bind fields through
        // CategoryFragment$$ViewBinder.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // Reads the key "categoryTag"; getArguments() must be non-null, so this fragment needs an
        // arguments Bundle when created.
        String tag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until both inherited flags are true; initView sets isPrepared and then
        // calls this method, so a page already visible at that point loads at once.
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 first. With no adapter nothing has loaded yet, so a load
            // is requested with 70002. Otherwise the page is returning and only reports its last
            // visible item, e.g. 11 when items 0 to 11 are on screen.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // No load is requested while the inherited activity reference is null.
                if (activity != null) {
                    presenter.loadData(70002);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // Declares the list's size independent of its contents; the manager's two spans give two
        // columns.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        //设置为true,已经进行了初始化工作
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with 70001, unlike the 70002 of the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // For tag "5" and this class, the name is "CategoryFragment_categoryTag=5".
        StatAgent.onFragmentStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is reported only if isVisibleToUser is still true here.
        if (isVisibleToUser) {
            StatAgent.onFragmentEnd();
        }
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
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    // 全部分类没有排序栏和加载视图
    @Override
    public GoodsListOrderByView getOrderView() {
        return null;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return null;
    }
}
