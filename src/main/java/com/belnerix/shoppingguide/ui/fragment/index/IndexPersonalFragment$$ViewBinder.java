/*
 * Copies the views that IndexPersonalFragment needs out of an inflated layout into the fragment's
 * fields, and clears them again. bind looks up seventeen view ids in the source object through the
 * finder and casts each result to the declared type of its field. unbind sets the same seventeen
 * fields back to null. bind has to run before the fragment touches any of these fields, and unbind
 * runs once the view tree is gone, so the fragment stops referencing it.
 */
package com.belnerix.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

/**
 * ButterKnife finds this class by the target class name plus the "$$ViewBinder" suffix. The type
 * bound T lets it also bind subclasses of IndexPersonalFragment.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line looks up a required view and then casts it. The quoted "field '...'" text is
        // only used to name the field in the error raised when the id is absent or the view has
        // the wrong type. Lookups run in this order, so a failure here leaves the fields bound
        // above it already set and the rest unset.
        target.linearToMyorder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyorder'"), R.id.linear_to_myorder, "field 'linearToMyorder'");
        target.linearToMycar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'"), R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToLogistics = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'"), R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToAfterSale = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'"), R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearPersonalFoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalAboutUs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalClearCache = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'"), R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.linearPersonalShare = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalUpdate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_update, "field 'linearPersonalUpdate'"), R.id.linear_personal_update, "field 'linearPersonalUpdate'");
        // The top logo is the only ImageView. The cast is checked against ImageView, so a layout
        // that reuses this id for another widget type fails here rather than later in the
        // fragment.
        target.imagePersonalTopLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'"), R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        // The four TextViews from here on, plus linearVersionName, are handed to the presenter
        // through the fragment's PersonalView getters rather than given click listeners.
        target.tvPersonalCacheSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"), R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.tvPersonalVersionNameRemind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'"), R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
        target.tvPersonalVersionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'"), R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
        target.tvPersonalVersionNameNotification = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'"), R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
        // Unlike the LinearLayout rows above it, this container gets no click listener in initView
        // and is only exposed through getVersionNameLayout.
        target.linearVersionName = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_version_name, "field 'linearVersionName'"), R.id.linear_version_name, "field 'linearVersionName'");
    }

    /**
     * unbind touches only the fields; it does not detach listeners or otherwise change the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the destroyed view tree be garbage collected while the
        // fragment instance lives on. Any getter called after this returns null.
        target.linearToMyorder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdate = null;
        target.imagePersonalTopLogo = null;
        target.tvPersonalCacheSize = null;
        target.tvPersonalVersionNameRemind = null;
        target.tvPersonalVersionName = null;
        target.tvPersonalVersionNameNotification = null;
        target.linearVersionName = null;
    }
}
