/*
 * Footer row of a list that offers a button to load yesterday's items. The constructor forces the
 * row to full width and looks up the layout and the button by id. The click only takes effect once
 * bindLoadYesterdayClick is called, and it delegates to the static PresenterHelper.loadYesterday.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.presenter.apresenter.PresenterHelper;

public class XbtjFooterVH extends RecyclerView.ViewHolder {

    // 定义视图控件
    public LinearLayout yesterdayLayout;  // 加载昨日布局
    public Button loadYesterdayButton;    // 加载昨日按钮

    // 定义成员变量
    private Activity activity;
    private Context context;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();

        // Replacing the layout params makes the footer span the RecyclerView's width, with height
        // sized to its content, whatever params the inflated view carried.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * 绑定按钮加载昨日点击事件
     */
    public void bindLoadYesterdayClick() {
        // Each call installs a new listener in place of the previous one, so calling this
        // repeatedly for a reused holder does not stack clicks.
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PresenterHelper.loadYesterday();
            }
        });
    }
}
