/*
 * Every visibility trigger goes through updateVisibility. It recomputes visibility from the
 * prepared flag, the user-visible hint, the hidden flag and the parent's isVisibleToUser, and acts
 * only when the result differs from the stored value. A change is then passed down to the child
 * fragments, which read the parent's new state. activity is shared by all instances, so it holds
 * whichever host attached or resumed last.
 */
package com.belnerix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

/**
 * 所有Fragment的基类：懒加载与可见性。
 * onCreateView: inflateLayout（给rootView赋值）→ ButterKnife绑定 → initPresenter；
 * onViewCreated: initView → 视图就绪（isPrepared）；
 * 对用户可见（ViewPager当前页 setUserVisibleHint、未被隐藏 onHiddenChanged、父Fragment可见）且视图就绪时
 * 调用 onVisible() 和 lazyLoad()，离开时调用 onInvisible()。
 */
public abstract class BaseFragment extends Fragment {

    /** 宿主Activity，attach和resume时更新（IndexTodayNewsFragment在静态方法中读取，所以是static） */
    protected static Activity activity;
    protected View rootView;
    /** 当前对用户可见 */
    protected boolean isVisibleToUser;
    /** 视图已初始化完毕 */
    protected boolean isPrepared;

    /** 填充布局，给rootView赋值，并读取参数 */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** 创建Presenter（布局填充并绑定之后） */
    public void initPresenter() {
    }

    /** 初始化视图（onViewCreated中） */
    protected void initView() {
    }

    /** 可见且视图就绪时加载数据，每次变为可见都会调用 */
    protected void lazyLoad() {
    }

    /** 变为对用户可见 */
    protected void onVisible() {
    }

    /** 由可见变为不可见（此时isVisibleToUser仍为true） */
    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 宿主Activity结束时释放（同一Activity的其他Fragment可能还在用，所以只在它结束时；新的宿主attach时会重新设置）
        if (activity == getActivity() && activity.isFinishing()) {
            activity = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        // ButterKnife binds against rootView, so inflateLayout must have assigned it before this
        // point.
        ButterKnife.bind(this, rootView);
        initPresenter();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // isPrepared is set after initView, so lazyLoad never runs before the views are
        // initialized.
        isPrepared = true;
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        // Clearing isPrepared first makes a visible fragment get onInvisible while its views still
        // exist, before super tears them down.
        isPrepared = false;
        updateVisibility();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; isPrepared is still false then, so nothing fires
        // until onViewCreated.
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean visible = isPrepared && getUserVisibleHint() && !isHidden()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).isVisibleToUser);
        // An unchanged state returns early, so repeated triggers don't run lazyLoad twice.
        if (visible == isVisibleToUser) {
            return;
        }
        if (visible) {
            isVisibleToUser = true;
            // Both onVisible and lazyLoad run after isVisibleToUser is already true.
            onVisible();
            lazyLoad();
        } else {
            onInvisible();
            isVisibleToUser = false;
        }
        // 子Fragment（ViewPager中的页面）随父Fragment一起可见/不可见
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children != null) {
            for (Fragment child : children) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateVisibility();
                }
            }
        }
    }
}
