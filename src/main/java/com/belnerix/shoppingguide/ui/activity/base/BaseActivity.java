/*
 * Fixes the creation order for ordinary screens: onCreate calls abstract hooks for variables,
 * layout, views, data and listeners in a set sequence. The activity stays registered with
 * ActivityStack until it is destroyed. It also reports page start and end to StatAgent on resume
 * and pause.
 */
package com.belnerix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.belnerix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected CompositeSubscription subscriptions;
    /**
     * The launching Intent, captured once in onCreate; onResume reads this field rather than
     * getIntent(), so it sees the Intent from creation time.
     */
    protected Intent intent;

    protected String pageTag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        subscriptions = new CompositeSubscription();
        // initVariables runs before setContentView, so it cannot rely on views; ButterKnife.bind
        // must follow setContentView for its lookups to find the layout's views.
        initVariables();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
        ActivityStack.addActivity(this);
        initListeners();
    }

    protected abstract void initVariables();

    /**
     * 初始化Activity中的组件
     */
    public abstract void initViews();

    /**
     * 初始化相关数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    /**
     * 资源文件id
     */
    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.log("className-->end" + getClass().getSimpleName());
        StatAgent.onPageEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("className-->start" + getClass().getSimpleName() + pageTag);

        // The page name is the class simple name, plus "-" and the intentTag extra when that extra
        // exists and is not the text "null"; e.g. class Foo with intentTag "home" is reported as
        // "Foo-home", otherwise as "Foo".
        String param = "";
        if (intent.getStringExtra("intentTag") != null && !intent.getStringExtra("intentTag").equals("null")) {
            param = "-" + intent.getStringExtra("intentTag");
        }
        StatAgent.onPageStart(getClass().getSimpleName() + param);
    }
}
