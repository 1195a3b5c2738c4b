/*
 * Binds the single ImageView field toCategoryDesc of a TodayCategoryListHeader1VH to the view
 * image_category_list_header1, and nulls it again on unbind.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends com.belnerix.shoppingguide.adapter.holder.TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message names the field rather than the id, because the two differ here.
        view = finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'");
        target.toCategoryDesc = finder.castView(view, R.id.image_category_list_header1, "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {
        target.toCategoryDesc = null;
    }
}
