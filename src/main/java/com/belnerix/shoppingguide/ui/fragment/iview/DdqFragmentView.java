/*
 * Gives outside code the host activity, the fragment and the pager of the rush-buy tab, plus a
 * loading view and a content view to switch between.
 */
package com.belnerix.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 咚咚抢 tab (IndexDdqFragment) 的视图
 */
public interface DdqFragmentView {

    Activity getHostActivity();

    ViewPager getViewPager();

    BaseFragment getFragment();

    LinearLayout getLoadingView();

    RelativeLayout getContentView();
}
