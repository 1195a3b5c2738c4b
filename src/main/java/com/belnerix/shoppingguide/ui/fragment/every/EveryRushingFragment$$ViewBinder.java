/*
 * Attaches the rushing fragment's seven header views to views found by id in the given source: the
 * banner image and, for each of the two tabs, its container, icon and title. Each lookup fetches a
 * required view, casts it to the field's type and assigns it on the target; the quoted field text
 * names the field if the view cannot be found. unbind sets all seven fields back to null, so the
 * fragment holds no view references once its layout goes away. The two tabs are bound by the same
 * three-view pattern.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

public class EveryRushingFragment$$ViewBinder<T extends com.belnerix.shoppingguide.ui.fragment.every.EveryRushingFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.iv_every_rushing_banner =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'"),
                        R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
        target.linear_rushing_base =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.linear_rushing_base, "field 'linear_rushing_base'"),
                        R.id.linear_rushing_base, "field 'linear_rushing_base'");
        target.iv_rushing_icon =
                finder.castView((View) finder.findRequiredView(source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'"),
                        R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
        target.tv_rushing_title =
                finder.castView((View) finder.findRequiredView(source, R.id.tv_rushing_title, "field 'tv_rushing_title'"),
                        R.id.tv_rushing_title, "field 'tv_rushing_title'");
        // The second tab's container, icon and title follow, matching the first tab's three.
        target.linear_to_rush_base =
                finder.castView((View) finder.findRequiredView(source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'"),
                        R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
        target.iv_to_rush_icon =
                finder.castView((View) finder.findRequiredView(source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'"),
                        R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
        target.tv_to_rush_title =
                finder.castView((View) finder.findRequiredView(source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'"),
                        R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
    }

    /**
     * Must clear every field that bind sets; a field added to bind but not here would keep its
     * view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.iv_every_rushing_banner = null;
        target.linear_rushing_base = null;
        target.iv_rushing_icon = null;
        target.tv_rushing_title = null;
        target.linear_to_rush_base = null;
        target.iv_to_rush_icon = null;
        target.tv_to_rush_title = null;
    }
}
