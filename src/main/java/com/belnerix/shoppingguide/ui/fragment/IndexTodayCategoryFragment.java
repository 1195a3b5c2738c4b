/*
 * Shows one category tab of the home page's today section as a two-column grid of goods for a
 * category id (cid). Loading, paging and error handling are delegated to an
 * IIndexTodayCategoryPresenter, and the fragment acts as the presenter's view by handing out its
 * bound widgets. The floating buttons and the cut line come from static getters on
 * IndexTodayNewsFragment. After onCreateView binds the views, initView configures the list, sets
 * isPrepared and calls lazyLoad. lazyLoad fetches only when the tab is both visible and prepared.
 * Pull-to-refresh calls loadData with 70001, the first load uses 70002, and onDestroyView unbinds
 * the views and cancels the presenter's requests.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.belnerix.shoppingguide.presenter.fpresenter.IndexTodayCategoryPresenter;
import com.belnerix.shoppingguide.presenter.fpresenter.ipresenter.IIndexTodayCategoryPresenter;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.belnerix.shoppingguide.ui.fragment.iview.IIndexTodayCategoryView;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页-最新页面
 */
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IIndexTodayCategoryView {

    /**
     * The grid of goods. It is bound from the swipe_target id by the generated view binder.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * Created in initView with two columns. lazyLoad also reads it to report the last visible item
     * to the presenter.
     */
    private GridLayoutManager layoutManager;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;//筛选排序

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Stays "" unless inflateLayout finds a non-empty cid argument, so a null or empty argument
     * leaves it as "". It is exposed through getCid and appended to the stat page name.
     */
    private String cid = "";

    public IndexTodayCategoryFragment() {
    }

    /**
     * Assigned in initPresenter. lazyLoad, onRefresh and onDestroyView call it without a null
     * check.
     */
    private IIndexTodayCategoryPresenter presenter;

    /**
     * Only cid is written into the arguments, under the key "cid", which inflateLayout reads back.
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The stat page-end event is sent only while isVisibleToUser is set.
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
        }
    }


    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    protected void lazyLoad() {
        // isPrepared becomes true only at the end of initView, so a call that arrives before the
        // views are configured, or while the tab is hidden, does nothing.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // Starts from position 1, which the else branch replaces with the real last visible item
        // when the list already exists.
        presenter.setPosition(1);
        // A missing adapter marks the first load for this view: the presenter builds the list and
        // state, then requests load mode 70002. When the adapter already exists, nothing is
        // re-fetched and only the scroll position is passed on; findLastVisibleItemPosition
        // returns RecyclerView.NO_POSITION (-1) if nothing is laid out.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.initState();
            presenter.loadData(70002);//首次加载
        } else {
            presenter.setPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two grid columns. The presenter gets this same instance through getLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        // Registers the fragment itself, so a pull on the layout ends in onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // This must be set before the lazyLoad call below, or the guard in lazyLoad returns early
        // and the first load waits for the next visibility change.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, which gives the presenter access to every getter
        // below.
        presenter = new IndexTodayCategoryPresenter(this);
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
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These views belong to IndexTodayNewsFragment statics and are shared with the other tabs
        // that return them, including IndexTodayNewsArrivalFragment.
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
    public void onItemClick(int position) {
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
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getViewCutLine() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // Requires arguments to be set, as newInstance does. The local cid shadows the field, and
        // the field changes only for a non-empty value.
        String cid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cid)) {
            this.cid = cid;
        }
        Log.e("tabName------------>>>", "cid" + this.cid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bound fields stay null until this bind runs on the view returned by the base class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh() {
        // The same loadData entry as the first load, but with mode 70001 for a pull-down refresh.
        presenter.loadData(70001);//下拉刷新
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name carries the category id; for example, cid "12" is reported as
        // "IndexTodayCategoryFragment_cid=12".
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + cid);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields become null here and are bound again when onCreateView next runs.
        ButterKnife.unbind(this);
        // 视图已销毁: 取消还没回来的请求 (视图重建时重新加载)
        presenter.cancel();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
