/*
 * Binds the three views EveryRushingListFragmentTest uses: the recycler, the refresh layout and
 * the back-to-top container. Each is looked up by id in source and cast to its field's type, and
 * the quoted field name appears in the failure message if the view is missing or of the wrong
 * type. unbind nulls the same three fields once the fragment's view is destroyed.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;

public class EveryRushingListFragmentTest$$ViewBinder<T extends EveryRushingListFragmentTest>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView
                (source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view,
                R.id.swipe_target, "field 'recyclerGoodsList'");
        view = (View) finder.findRequiredView
                (source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view,
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The back-to-top container is required, so a layout without linear_float_rush_to_top
        // cannot be bound.
        view = (View) finder.findRequiredView
                (source, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
        target.linear_float_rush_to_top = finder.castView(view,
                R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");

    }


    @Override
    public void unbind(T target)
    {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.linear_float_rush_to_top = null;
    }
}
