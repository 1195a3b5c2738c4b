/*
 * Shows the goods for one RoundTabItem in a vertical list inside a pull-to-refresh layout. It
 * hands its views to a RushBuyGoodsListPresenterImpl through the RushBuyGoodsListView getters and
 * asks that presenter to show loading and request pages. The item arrives through newInstance's
 * arguments and replaces the default in inflateLayout. Its title names the StatAgent page started
 * in onVisible and ended in onInvisible. lazyLoad acts only once initView has marked the views
 * prepared and the fragment is visible. The floating buttons come from static accessors on
 * IndexDdqFragment.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belnerix.shoppingguide.presenter.fpresenter.RushBuyGoodsListPresenterImpl;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.RushBuyGoodsListPresenter;
import com.belnerix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.fragment.contract.RushBuyGoodsListView;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, RushBuyGoodsListView {

    /**
     * Static, so all instances share one value: 1 after any instance's onPause, 0 after any
     * instance's onResume.
     */
    public static int pauseState = 0;//判断当前是不是暂停状态
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private LinearLayoutManager layoutManager;
    private RushBuyGoodsListPresenter presenter;
    /**
     * The default is overwritten in inflateLayout by the indicator argument. The fragment
     * therefore needs that argument, as newInstance supplies, before onVisible calls getTitle.
     */
    private RoundTabItem indicator = new RoundTabItem();
    private int pageIndex = 0;

    /**
     * The item is stored as a Serializable under the key indicator, the key that inflateLayout
     * reads back.
     */
    public static RushBuyGoodsListFragment newInstance(RoundTabItem indicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event goes out only while isVisibleToUser is still true.
        if (isVisibleToUser)
            StatAgent.onPageEnd();
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // Page status starts at 1 and becomes the last visible position when a list already
            // exists, for example 3 when rows 0 to 3 are on screen.
            presenter.setPageStatus(1);
            // With no adapter yet, the presenter shows its loading state and requests a page with
            // code 70004. Without an activity, nothing is requested.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.showLoading();
                    presenter.requestPage(70004);
                }
            } else {
                presenter.setPageStatus(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Vertical and not reversed; kept in a field for lazyLoad and getLayoutManager.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // Set before lazyLoad so its guard can pass for a fragment that is already visible.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new RushBuyGoodsListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RoundTabItem getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * These getters return views held statically by IndexDdqFragment, shared by every instance of
     * this fragment.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexDdqFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexDdqFragment.getFloatBtnNumTotal();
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
        return IndexDdqFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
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
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Replaces the default indicator; getArguments() is dereferenced directly, so the fragment
        // must have arguments.
        indicator = (RoundTabItem) getArguments().getSerializable("indicator");
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh requests with code 70001 instead of the 70004 used for the first load.
        presenter.requestPage(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // With an indicator titled "A", the page name is "RushBuyGoodsListFragment_A"; getClass()
        // yields a subclass's name if one is used.
        StatAgent.onPageStart(getClass().getSimpleName()+"_"+indicator.getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after super.onDestroyView, so the view getters return null from
        // here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pauseState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseState = 1;
    }

}
