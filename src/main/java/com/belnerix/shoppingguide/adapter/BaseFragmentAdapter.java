/*
 * Feeds a ViewPager from two lists that setData replaces together. The fragment list sets the page
 * count and the pages. The title list supplies tab titles by index and may be shorter than the
 * fragment list.
 */
package com.belnerix.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的Fragment适配器，标题可少于页面
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<? extends BaseFragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(List<String> titles, List<? extends BaseFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages past the end of the title list get an empty title; with 3 fragments and 2 titles,
        // page 2 shows "".
        return position < titles.size() ? titles.get(position) : "";
    }
}
