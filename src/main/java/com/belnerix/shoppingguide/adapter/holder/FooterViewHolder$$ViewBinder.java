/*
 * Attaches FooterViewHolder's nine fields to views under a given source, in four groups. The
 * loading group is a container, progress bar and prompt. The error group is a container, network
 * icon and message, the normal-end group is a container and its text, and the flash-sale end is a
 * single container. Every lookup goes through findRequiredView, so the footer layout must declare
 * all nine ids, or binding fails. castView then converts each view to its field's type. unbind
 * clears the same nine fields, so after it the holder's visibility helpers would hit null
 * references until bind runs again.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

/**
 * 加载更多的FooterViewBingding
 *
 */
public class FooterViewHolder$$ViewBinder<T extends FooterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // progress and tv_load_prompt reuse the same ids as the zero-height footer's binder, so
        // each of the two footer layouts must define them.
        view = finder.findRequiredView(source, R.id.linear_foot_view_loading, "field 'linear_foot_view_loading'");
        target.linear_foot_view_loading = finder.castView(view, R.id.linear_foot_view_loading, "field 'linear_foot_view_loading'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.tv_load_prompt, "field 'tv_load_prompt'");
        target.tv_load_prompt = finder.castView(view, R.id.tv_load_prompt, "field 'tv_load_prompt'");


        // Error group: its container's visibility is switched by showErrorState and the other
        // state helpers in the holder.
        view = finder.findRequiredView(source, R.id.linear_foot_view_error, "field 'linear_foot_view_error'");
        target.linear_foot_view_error = finder.castView(view, R.id.linear_foot_view_error, "field 'linear_foot_view_error'");
        view = finder.findRequiredView(source, R.id.iv_error_net, "field 'iv_error_net'");
        target.iv_error_net = finder.castView(view, R.id.iv_error_net, "field 'iv_error_net'");
        view = finder.findRequiredView(source, R.id.tv_load_error, "field 'tv_load_error'");
        target.tv_load_error = finder.castView(view, R.id.tv_load_error, "field 'tv_load_error'");


        view = finder.findRequiredView(source, R.id.linear_foot_view_end_normal, "field 'linear_foot_view_end_normal'");
        target.linear_foot_view_end_normal = finder.castView(view, R.id.linear_foot_view_end_normal, "field 'linear_foot_view_end_normal'");
        view = finder.findRequiredView(source, R.id.tv_load_end_normal, "field 'tv_load_end_normal'");
        target.tv_load_end_normal = finder.castView(view, R.id.tv_load_end_normal, "field 'tv_load_end_normal'");


        // Only the container is bound for the flash-sale end; the holder shows or hides it but
        // sets no text inside it.
        view = finder.findRequiredView(source, R.id.linear_foot_view_end_every_rush, "field 'linear_foot_view_end_every_rush'");
        target.linear_foot_view_end_every_rush = finder.castView(view, R.id.linear_foot_view_end_every_rush, "field 'linear_foot_view_end_every_rush'");

    }

    @Override
    public void unbind(T target) {
        // Cleared in the same groups and order as bind assigns them.
        target.linear_foot_view_loading = null;
        target.progress = null;
        target.tv_load_prompt = null;

        target.linear_foot_view_error = null;
        target.iv_error_net = null;
        target.tv_load_error = null;


        target.linear_foot_view_end_normal = null;
        target.tv_load_end_normal = null;



        target.linear_foot_view_end_every_rush = null;

    }
}
