/*
 * Binds and unbinds the three views of the search result header for HeaderVHSearchGoods. Each view
 * is looked up by id and cast to its field type.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

public class HeaderVHSearchGoods$$ViewBinder<T extends HeaderVHSearchGoods> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field name differs from its id: mRecyclerViewHot is filled from
        // recycler_header_search. A change to that id in the layout must be matched here.
        target.mRecyclerViewHot = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_header_search, "field 'mRecyclerViewHot'"), R.id.recycler_header_search, "field 'mRecyclerViewHot'");
        target.scroll_header_search = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_header_search, "field 'scroll_header_search'"), R.id.scroll_header_search, "field 'scroll_header_search'");
        target.linear_heard_sear_remind = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_heard_sear_remind, "field 'linear_heard_sear_remind'"), R.id.linear_heard_sear_remind, "field 'linear_heard_sear_remind'");
    }

    /**
     * After this call the holder's methods would fail on the cleared views until they are bound
     * again.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerViewHot = null;
        target.scroll_header_search = null;
        target.linear_heard_sear_remind = null;
    }

}
