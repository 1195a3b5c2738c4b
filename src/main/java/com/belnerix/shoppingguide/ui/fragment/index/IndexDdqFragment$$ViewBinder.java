/*
 * Binds the five @Bind fields of IndexDdqFragment to views found in a source view, and clears them
 * again. bind runs when ButterKnife binds the fragment, and unbind runs from ButterKnife.unbind in
 * the fragment's onDestroyView.
 */
package com.belnerix.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.ui.widget.HackyViewPager;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: findRequiredView fails with the quoted field description if the
        // id is absent from the layout, and castView then casts the view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
        view = finder.findRequiredView(source, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
        target.tvTitleRushBuy = finder.castView(view, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the destroyed view tree.
        target.viewpager = null;
        target.tab = null;
        target.relativeTabBac = null;
        target.tvTitleRushBuy = null;
        target.linearLoading = null;
    }
}
