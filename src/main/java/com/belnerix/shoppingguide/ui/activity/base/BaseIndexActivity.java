/*
 * Same creation skeleton as BaseActivity, but without initVariables or StatAgent tracking.
 * onCreate sets the content, binds views, then calls initViews, initData and loadData in that
 * order. It registers with ActivityStack before attaching listeners.
 */
package com.belnerix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener {

    protected CompositeSubscription subscriptions;
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        subscriptions = new CompositeSubscription();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
        // loadData runs after initData, so it can use what initData prepared; listeners are
        // attached only after loading has been started.
        loadData();
        ActivityStack.addActivity(this);
        initListeners();
    }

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

    /**
     * 加载数据
     */
    public abstract void loadData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so ActivityStack holds no destroyed activity.
        ActivityStack.removeActivity(this);
    }
}
