/*
 * A footer row that takes up no vertical space. ButterKnife binds its progress bar and prompt
 * text. The constructor then forces a full-width layout with a height of dpToPx(0.0), so the
 * footer keeps its adapter position without showing anything.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.util.common.DensityUtil;

/**
 * 高度为0的底部footer
 */
public class FixFooterViewHolder extends RecyclerView.ViewHolder {

    private Activity mActivity;
    private Context mContext;

    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;

    /**
     * Static and non-final, so every instance shares one value and any code can change it; this
     * class never reads it.
     */
    public static int LOAD_MORE_STATE = 1;

    public FixFooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mActivity = activity;
        // The activity must be non-null here, and only its application context is kept.
        mContext = mActivity.getApplicationContext();

        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(mContext, 0.0)));
    }
}
