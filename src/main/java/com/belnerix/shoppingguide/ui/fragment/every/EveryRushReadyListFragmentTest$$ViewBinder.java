/*
 * Attaches the ready-list fragment's three view fields to views found by id in the given source,
 * and detaches them again. Each lookup fetches a required view, casts it to the field's declared
 * type and stores it on the target; the quoted field text names the field if the view cannot be
 * found.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

public class EveryRushReadyListFragmentTest$$ViewBinder<T extends com.belnerix.shoppingguide.ui.fragment.every.EveryRushReadyListFragmentTest>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerGoodsList =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
                        R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                        R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.linear_float_rush_to_top =
                finder.castView(
                        (View) finder
                                .findRequiredView(source, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'"),
                        R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
    }

    /**
     * Must clear every field that bind sets, so the fragment keeps no view after its layout is
     * released.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.linear_float_rush_to_top = null;
    }
}
