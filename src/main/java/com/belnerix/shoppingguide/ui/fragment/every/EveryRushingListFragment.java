/*
 * Shows one category's goods in a pull-to-refresh recycler and hands loading and list work to a
 * RushingPresenter, acting as its RushingListView by exposing views through the getters. The
 * category comes from the "category_tag" argument, which is read while inflating. onCreateView
 * binds the views, and initView sets up the list, marks the fragment prepared and calls lazyLoad,
 * which acts only when the fragment is both prepared and visible. The first load and
 * pull-to-refresh both go through presenter.loadData with different request codes, and
 * onDestroyView releases the presenter before unbinding the views.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belnerix.shoppingguide.presenter.fpresenter.RushingPresenter;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.RushingContract;
import com.belnerix.shoppingguide.ui.fragment.iview.RushingListView;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.log.LogUtil;

public class EveryRushingListFragment extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener,
        RushingListView
{
    private static String TAG = EveryRushingListFragment.class.getSimpleName();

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

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    /**
     * Created in initView and handed to the presenter through getLayoutManager; lazyLoad also
     * reads the last visible position from it.
     */
    private LinearLayoutManager layoutManager;

    // 当前的分类标签
    private String categoryTag = "";


    // 处理事务的 Presenter
    private RushingContract presenter;


    @Override
    protected void inflateLayout(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout
                .fragment_every_rush_goods_list, container,
                false);

        // Requires arguments to have been set. An empty or missing "category_tag" value leaves
        // categoryTag at its empty default.
        Bundle data = getArguments();
        String keyString = data.getString("category_tag");
        if (!TextUtils.isEmpty(keyString))
        {
            categoryTag = keyString;
        }
    }


    // ui 创建完成
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // 绑定注解视图
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    protected void onVisible()
    {
        super.onVisible();
    }


    // 当布局初始化完毕后 进行数据加载
    @Override
    protected void lazyLoad()
    {
        // Both base-class flags must be set. initView sets isPrepared just before calling here, so
        // a call before the list is configured returns at once.
        if (!isVisibleToUser || !isPrepared) return;
        LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
        // The presenter is always told position 1 first; when the list already has an adapter, the
        // real last visible position follows below.
        presenter.onScrolled(1);

        // A list with no adapter triggers a load with request code 70002, and only when activity
        // is non-null; onRefresh uses 70001. Once an adapter exists, returning here just passes
        // the current scroll position to the presenter.
        if (recyclerGoodsList.getAdapter() == null)
        {
            if (activity != null)
            {
                presenter.loadData(70002);
            }
        } else
        {
            // 更新浮动按钮的状态与位置
            presenter.onScrolled(layoutManager.findLastVisibleItemPosition());
        }
    }


    // 初始化一些属性
    @Override
    protected void initView()
    {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL,
                false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010,
                8));

        // isPrepared must be set before lazyLoad, whose guard would otherwise return without
        // loading. The refresh listener is attached only after that first load request.
        isPrepared = true;
        // 加载数据
        lazyLoad();

        // 下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    /**
     * Creates the presenter with this fragment as its view. lazyLoad, onRefresh and onDestroyView
     * all call presenter, so this must have run before any of them.
     */
    @Override
    public void initPresenter()
    {
        // 处理事务的  Presenter
        presenter = new RushingPresenter(this);
    }


    /*
     * --------------
     * Fragment 生命周期函数
     * --------------
     */

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public void onStart()
    {
        super.onStart();
        // Start, resume and pause only log the category tag on top of the base-class behavior.
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }


    @Override
    public void onResume()
    {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);

    }


    @Override
    public void onPause()
    {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }


    /**
     * Required by OnItemClickListener; a click does nothing here.
     */
    @Override
    public void onItemClick(int position)
    {
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The presenter is released before ButterKnife.unbind nulls the view fields that the
        // getters hand out.
        presenter.release();
        // 解绑注解视图
        ButterKnife.unbind(this);
    }


    /*
     * -------------
     * 以下为实例方法
     * -------------
     */

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh()
    {
        // Pull-to-refresh asks the presenter to load with request code 70001, unlike the 70002
        // that lazyLoad uses for the first load.
        presenter.loadData(70001);
    }


    /**
     * 获取 Fragment 的宿主 Activity
     */
    @Override
    public Activity getHostActivity()
    {
        return activity;
    }


    @Override
    public SwipeToLoadLayout getRefreshLayout()
    {
        return mSwipeToLoadLayout;
    }


    @Override
    public BetterRecyclerView getRecyclerView()
    {
        return recyclerGoodsList;
    }


    @Override
    public String getSource()
    {
        // Gives the presenter the category tag from the arguments, or an empty string when none
        // was given.
        return categoryTag;
    }


    @Override
    public LinearLayoutManager getLayoutManager()
    {
        return layoutManager;
    }


    /**
     * 空视图的最外层 Base View
     */
    @Override
    public RelativeLayout getEmptyBase()
    {
        return relativeEmptyBase;
    }


    /**
     * This fragment binds no floating-button views, so this getter and the other floating-button
     * getters return null to the presenter.
     */
    @Override
    public LinearLayout getFloatBtnNumLayout()
    {
        return null;
    }


    @Override
    public RelativeLayout getFloatBtnLayout()
    {
        return null;
    }


    @Override
    public LinearLayout getFloatBtnToTopLayout()
    {
        return null;
    }


    @Override
    public LinearLayout getRetryView()
    {
        return linearErrorReload;
    }


    @Override
    public LinearLayout getProgressView()
    {
        return linearLoading;
    }


    @Override
    public Button getRetryButton()
    {
        return btnErrorReload;
    }


    @Override
    public TextView getFloatBtnNumCurrent()
    {
        return null;
    }


    @Override
    public TextView getFloatBtnNumTotal()
    {
        return null;
    }
}
