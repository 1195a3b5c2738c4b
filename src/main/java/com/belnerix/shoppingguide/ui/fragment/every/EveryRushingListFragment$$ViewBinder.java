/*
 * Connects EveryRushingListFragment to its inflated layout. bind looks up eight views by id in the
 * given source and stores each in the matching package-visible field of the fragment, and unbind
 * clears the same eight fields. The fragment calls ButterKnife.bind from onCreateView and
 * ButterKnife.unbind from onDestroyView, so the fields hold views only between those two calls.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;

public class EveryRushingListFragment$$ViewBinder<T extends EveryRushingListFragment>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name is what its failure message reports. castView then converts the view to the
        // field's declared type, so the view with this id must really be a BetterRecyclerView.
        // Every later pair of calls follows the same pattern.
        view = (View) finder.findRequiredView
                (source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view,
                R.id.swipe_target, "field 'recyclerGoodsList'");
        view = (View) finder.findRequiredView
                (source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view,
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = (View) finder.findRequiredView
                (source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view,
                R.id.image_error_reminder, "field 'imageErrorReminder'");

        view = (View) finder.findRequiredView
                (source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view,
                R.id.tv_error_reminder, "field 'tvErrorReminder'");

        view = (View) finder.findRequiredView
                (source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view,
                R.id.btn_error_reload, "field 'btnErrorReload'");

        view = (View) finder.findRequiredView
                (source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view,
                R.id.linear_error_reload, "field 'linearErrorReload'");

        view = (View) finder.findRequiredView
                (source, R.id.relative_empty_base, "field 'relativeEmptyBase'");
        target.relativeEmptyBase = finder.castView(view,
                R.id.relative_empty_base, "field 'relativeEmptyBase'");

        view = (View) finder.findRequiredView
                (source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view,
                R.id.linear_loading, "field 'linearLoading'");
    }


    /**
     * Runs when the fragment's view is destroyed. Setting every field bound above back to null
     * lets the old view hierarchy be released while the fragment instance lives on.
     */
    @Override
    public void unbind(T target)
    {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.relativeEmptyBase = null;
        target.linearLoading = null;
    }
}
