/*
 * A list footer that shows one of four panels: loading, network error, normal end text or the
 * flash-sale end. updateFooterState turns a numeric state code into a call to one of three private
 * helpers. Each helper sets the visibility of the panels so that only its own can show. Because
 * every helper hides the panels it does not own, a holder can move between states in any order
 * without leftovers. The row wraps its content, so the footer's height follows whichever panel is
 * visible.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;

/**
 * 列表底部的加载状态footer
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both are set once in the constructor; mContext is the activity's application context, not
     * the activity itself.
     */
    private Activity mActivity;
    private Context mContext;

    @Bind(R.id.linear_foot_view_loading)
    LinearLayout linear_foot_view_loading;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;

    @Bind(R.id.linear_foot_view_error)
    LinearLayout linear_foot_view_error;
    @Bind(R.id.iv_error_net)
    ImageView iv_error_net;
    @Bind(R.id.tv_load_error)
    TextView tv_load_error;

    @Bind(R.id.linear_foot_view_end_normal)
    LinearLayout linear_foot_view_end_normal;
    @Bind(R.id.tv_load_end_normal)
    TextView tv_load_end_normal;

    @Bind(R.id.linear_foot_view_end_every_rush)
    LinearLayout linear_foot_view_end_every_rush;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mActivity = activity;
        mContext = mActivity.getApplicationContext();

        // Full width with a wrapped height, unlike the zero-height fixed footer, so the active
        // panel decides how tall the footer is.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示加载中的view，ended为101时隐藏加载中的view
     */
    private void showLoading(int ended, String text) {

        // 101 uses INVISIBLE rather than GONE, so the loading panel still reserves its space and
        // the footer height does not collapse; any other value shows it.
        if (ended == 101) {
            linear_foot_view_loading.setVisibility(View.INVISIBLE);
            tv_load_prompt.setVisibility(View.INVISIBLE);
        } else {
            linear_foot_view_loading.setVisibility(View.VISIBLE);
            tv_load_prompt.setVisibility(View.VISIBLE);
        }

        // The three other panels are hidden on every call, so only the loading panel can remain.
        linear_foot_view_error.setVisibility(View.GONE);//隐藏加载失败的view
        linear_foot_view_end_normal.setVisibility(View.GONE);//隐藏加载完成的view
        linear_foot_view_end_every_rush.setVisibility(View.GONE);

        // The prompt text is set even when the panel is invisible, so it is already correct when a
        // later call shows it.
        tv_load_prompt.setText(text);//设置加载状态的文字
    }

    /**
     * 显示数据加载完的状态
     *
     * @param ended 200=普通的底部文字,201=每日抢购的底部
     * @param text
     */
    private void showEndState(int ended, String text) {
        // For 200 the normal end text is shown with the given message; for 201 the flash-sale
        // panel is shown and text is ignored. Any other value changes nothing.
        if (ended == 200) {
            linear_foot_view_end_normal.setVisibility(View.VISIBLE);
            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
            linear_foot_view_end_every_rush.setVisibility(View.GONE);
            tv_load_end_normal.setText(text);
        } else if (ended == 201) {//每日抢购
            linear_foot_view_end_normal.setVisibility(View.GONE);
            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
            linear_foot_view_end_every_rush.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 显示网络异常的状态
     */
    private void showErrorState() {
        // Shows the error panel and hides the other three; the message is fixed, and no
        // caller-supplied text reaches it.
        linear_foot_view_error.setVisibility(View.VISIBLE);
        linear_foot_view_loading.setVisibility(View.GONE);
        linear_foot_view_end_every_rush.setVisibility(View.GONE);
        linear_foot_view_end_normal.setVisibility(View.GONE);
        iv_error_net.setVisibility(View.VISIBLE);
        tv_load_error.setText("网络似乎不太顺畅,请检查网络");
    }

    /**
     * 根据状态值切换底部的加载状态
     */
    public void updateFooterState(int ended, String text) {
        // The text argument is never used; each case passes its own string. Codes -1, 0 and 1 show
        // loading, and 3, 5 and 6 keep its space but hide it. Codes 2, 7, 8 and 9 show the normal
        // end with different messages, 4 shows the error and 10 shows the flash-sale end. Unknown
        // codes leave the footer as it was. For example, updateFooterState(7, "x") calls
        // showEndState(200, …), so the normal end panel shows the per-round message and the
        // loading, error and flash-sale panels become GONE.
        switch (ended) {
            case -1:
                showLoading(100, "正在加载...");
                break;
            case 0:
                showLoading(100, "正在加载...");
                break;
            case 1://上拉加载更多
                showLoading(100, "上拉加载更多..");
                break;
            case 2://加载完毕
                showEndState(200, "— 已全部加载 —");
                break;
            case 3:
                showLoading(101, "正在加载...");
                break;
            case 4://网络异常
                showErrorState();
                break;
            case 5:
                showLoading(101, "正在加载...");
                break;
            case 6:
                showLoading(101, "正在加载...");
                break;
            case 7:
                showEndState(200, "本场次商品已经加载完毕啦 ￣O￣)ノ");
                break;
            case 8:
                showEndState(200, "请重新刷新~");
                break;
            case 9:
                showEndState(200, "没有更多推荐了，明天不见不散哦(๑╹◡╹)ﾉ\"\"\"");
                break;
            case 10://每日抢购的底部
                showEndState(201, "");
                break;
            default:
                break;
        }
    }
}
