/*
 * Adapter for a ViewPager nested inside a parent fragment; it adds nothing to BaseFragmentAdapter
 * and passes both arguments straight to it.
 */
package com.belnerix.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * 父Fragment中ViewPager的子页面（BaseChildFragment）适配器
 */
public class BaseChildFragmentAdapter extends BaseFragmentAdapter {

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }
}
