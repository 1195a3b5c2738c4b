package com.belnerix.shoppingguide.ui.fragment.base;

/**
 * 父Fragment的ViewPager中的子页面（九块九的子tab）。
 * 可见性同时取决于本页和父Fragment：BaseFragment在父Fragment显示/隐藏时通知子页面。
 */
public abstract class BaseChildFragment extends BaseFragment {
}
