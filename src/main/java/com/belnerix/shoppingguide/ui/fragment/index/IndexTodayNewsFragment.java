/*
 * Runs the home "today" page: a title bar with hot-search text, a tab strip over a paged view, a
 * drop-down grid for jumping to a page, floating buttons, a draggable ad and an error/reload
 * panel. inflateLayout finds most views into static fields, and ButterKnife fills the @Bind
 * fields. initView then wires the clicks and asks the presenter to build tabs, the float button,
 * hot search and the float ad. The presenter reaches the views through the TodayNewsView getters.
 * Other code uses the static getters and static methods to update the float button, reload, or let
 * the back key close the grid. popState records whether the grid is open (1) or closed (0).
 * Because the views and presenter are static, they belong to the most recently inflated instance,
 * and onDestroyView clears them.
 */
package com.belnerix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter;
import com.belnerix.shoppingguide.ui.fragment.view.TodayNewsView;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.widget.DragFloatView;
import com.belnerix.shoppingguide.ui.widget.HackyViewPager;
import com.belnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TodayNewsView {
    /**
     * Static so that static methods and other classes can reach the pager. inflateLayout sets it
     * and onDestroyView clears it, so it always refers to the latest instance's pager.
     */
    public static HackyViewPager viewPager;

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;

    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;

    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;

    // 热搜文字
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;

    // 展开按钮
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    // TAB
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.tab)
    FrameLayout tab;

    // 错误提示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;

    // 分割线
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * These views come from inflateLayout rather than from binding, so static methods can use
     * them. All instances share them, and they hold the views of the layout inflated last.
     */
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    private static Animation rotateDeployAnim;
    private static Animation popAnim;
    private static Animation popLayoutDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * The deploy button reads this to choose between opening and closing the grid. initView resets
     * it to 0, and animateDeployPop sets it.
     */
    private static int popState;
    private static LinearLayout linearTitleTodayNew;
    /**
     * Created in initPresenter and kept static so updateFloatBtn, reloadNews and the other static
     * paths can reach it. It is null after onDestroyView.
     */
    private static IndexTodayNewsPresenter presenter;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private CustomTabLayout customTabLayout;
    private VisibilityListener listener;

    /**
     * These static accessors let code without a fragment reference drive the floating buttons.
     * They return null before inflateLayout runs and after onDestroyView.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 更新浮动按钮
     */
    public static void updateFloatBtn() {
        // Works only while presenter exists, that is after initPresenter and before onDestroyView.
        presenter.updateFloatBtn();
    }

    /**
     * 重新加载
     */
    public static void reloadNews() {
        // The tabs are rebuilt first, then the float button and the page contents. initView uses
        // the same tabs-then-float-button order.
        presenter.initTabs();
        presenter.updateFloatBtn();
        presenter.reloadPages();
    }

    /**
     * Closes the grid before moving the pager. The grid position is used directly as the pager
     * index, so grid items must be in the same order as the pages. Passing true asks for a smooth
     * scroll.
     */
    private void selectPage(int position) {
        animateDeployPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * A true result means the key was consumed. On back with the grid open, the grid closes and
     * the result is true. On back with the grid closed, the result is false so the caller handles
     * back itself. Any other key code also returns true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // 展开按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                animateDeployPop(false);
            } else {
                return false;
            }
        }

        return true;
    }

    // 展开按钮点击事件
    private void setupDeployGrid() {
        // Grid contents are loaded before the item listener is set and before the deploy button's
        // handler shows the grid.
        presenter.loadDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectPage(position);
                // 隐藏浮动按钮
                relativeFloatBtn.setVisibility(View.GONE);
            }

        });
    }

    private void openSearch() {
        // Records a stat event and closes the grid if it is open, so the grid is not left shown.
        // It then hands the move to search to the presenter.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        animateDeployPop(false);
        presenter.toSearch();
    }

    /**
     * 新建实例
     *
     * @param tag 首页tag
     * @return 实例
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        // The tag is stored under the key "tag" in the arguments bundle, which Android keeps when
        // it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 展开按钮动画
     *
     * @param on 是否打开
     */
    private static void animateDeployPop(boolean on) {
        // Opening always runs. Closing only acts while layoutTodayPop is shown, so a second close
        // does nothing. Both branches call reset on rotateDeployAnim, so it must be non-null. The
        // deploy button loads it before the first open, and later calls reuse the animation loaded
        // here.
        if (on) {
            // 展开动画
            rotateDeployAnim.reset();
            rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateDeployAnim);

            // The layout is made visible before the grid animation starts, otherwise the grid's
            // entrance would not be seen.
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);

            tvTodayChoseType.setVisibility(View.VISIBLE);

            // Marks the grid open, so the next tap on the deploy button closes it.
            popState = 1;
        } else {

            if (layoutTodayPop.isShown()) {

                // 收起动画
                rotateDeployAnim.reset();
                rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateDeployAnim);

                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);

                popLayoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

                // The listener hides the layout only when the dismiss animation ends, so the grid
                // animates out while its container is still visible.
                popAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }
                });

                // popState becomes 0 at once, before the dismiss animation finishes, so a tap
                // during the animation counts as an open.
                popState = 0;
            }
        }

    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
        if (isVisibleToUser) {
            LogUtil.log("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // 添加CustomTLayout
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        // The tab layout is inflated with attachToRoot false and then added once by addView. The
        // custom tab view is then looked up inside that newly added layout.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        presenter.initTabs();
        presenter.updateFloatBtn();
        presenter.loadHotSearch();
        presenter.loadFloatAd();

        linearTitleTodayRec.setOnClickListener(this);
        btnErrorReload.setOnClickListener(this);

        // 展开按钮
        popState = 0;

        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDeployPop(false);
            }
        });

        // The 0-to-180 rotation is loaded first so rotateDeployAnim is non-null when
        // animateDeployPop resets it. A popState of 0 opens the grid and 1 closes it; any other
        // value does nothing.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateDeployAnim);

                // 加载GridView，绑定点击事件，并动画显示
                if (popState == 0) {
                    setupDeployGrid();
                    animateDeployPop(true);
                } else if (popState == 1) {
                    animateDeployPop(false);
                    viewPager.setFocusable(false);
                }

            }
        });
    }

    @Override
    public void initPresenter() {
        // Stores the presenter statically with this fragment as its view, which replaces any
        // presenter from an earlier instance.
        presenter = new IndexTodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife searches the view returned by super.onCreateView, so binding has to come
        // after that call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 注册
        ButterKnife.bind(this, view);
        LogUtil.log("Frag_status------->", "onCreateView");
        return view;
    }

    /**
     * These TodayNewsView getters give the presenter the bound views. They return null before
     * binding and after onDestroyView.
     */
    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Sets rootView for the base class and fills every static view field from the same layout.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-START->tab_today");
        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        // After this method, static methods such as updateFloatBtn, reloadNews and handleBackKey
        // meet null fields until a new view is created.
        super.onDestroyView();
        // 解绑
        ButterKnife.unbind(this);
        // 释放静态的视图、动画和Presenter (不再持有已销毁的视图、Activity和本Fragment)
        viewPager = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        relativeFloatBtn = null;
        viewCutLine = null;
        layoutTodayPop = null;
        imgTodayDeploy = null;
        gridTodayDeployPop = null;
        rotateDeployAnim = null;
        popAnim = null;
        popLayoutDismissAnim = null;
        tvTodayChoseType = null;
        viewPopClose = null;
        linearTitleTodayNew = null;
        presenter = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        LogUtil.log("Frag_status------->", "onDestroyView");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public ImageView getFloatIndexAd() {
        return imageFloatIndexAd;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View view) {
        // Only the search entry and the reload button register this listener, both in initView.
        // Any other id matches no case and nothing happens.
        switch (view.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
            case R.id.btn_error_reload:
                reloadNews();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Frag_status------->", "onResume");
    }

    /**
     * onVisible calls this with true and onInvisible calls it with false.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
