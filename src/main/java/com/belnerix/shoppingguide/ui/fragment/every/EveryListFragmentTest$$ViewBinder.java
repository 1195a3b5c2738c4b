/*
 * Binds the three views EveryListFragmentTest uses to its fields. Each id is looked up as
 * required, then cast to the field's type. unbind clears the same fields.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

public class EveryListFragmentTest$$ViewBinder<T extends EveryListFragmentTest> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The floating view's click handler is set in bindGoods, so this field must be bound
        // before any list result arrives.
        view = finder.findRequiredView(source, R.id.linear_float_rush_to_position, "field 'linear_float_rush_to_position'");
        target.linear_float_rush_to_position = finder.castView(view, R.id.linear_float_rush_to_position, "field 'linear_float_rush_to_position'");
    }

    /**
     * Called from ButterKnife.unbind in onDestroyView, after timers and subscriptions have
     * stopped.
     */
    @Override public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.linear_float_rush_to_position = null;
    }
}
