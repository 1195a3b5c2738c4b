/*
 * Holds the placeholder row a list shows when it has no data. It toggles relative_empty_base and
 * resizes the row itself according to the size of the list it is given.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

import java.util.List;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.relative_empty_base)
    RelativeLayout relative_empty_base;
    private Activity activity;
    private Context context;

    public EmptyViewHolder(View itemView, Activity mActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = mActivity;
        context = activity.getApplicationContext();
    }

    /**
     * The list must be non-null. With no entries, the row stretches to fill the RecyclerView in
     * both directions and the placeholder is shown. With any entries, the row gets a height of 0
     * and the placeholder is gone, so it takes no space among the real rows.
     */
    public void updateEmptyState(List<?> dataList) {
        if (dataList.size() == 0) {//如果为空
            relative_empty_base.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
            itemView.setLayoutParams(layoutParams);
            relative_empty_base.setVisibility(View.GONE);
        }
    }
}
