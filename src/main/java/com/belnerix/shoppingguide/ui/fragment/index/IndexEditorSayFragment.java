/*
 * Shows an in-app web page under a fixed title, with pull-to-refresh, driven by a SayPresenter
 * that receives this fragment as SayFragmentView. The presenter reaches the web view, progress
 * bar, refresh layout and activity through the getters. lazyLoad initialises the presenter and
 * loads data, and each pull-to-refresh asks it to refresh. The web view is paused and resumed as
 * the tab's visibility changes, and is destroyed together with the view.
 */
package com.belnerix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.presenter.fpresenter.SayPresenter;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.SayContract;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.fragment.view.SayFragmentView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说
 */

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, SayFragmentView {
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    /**
     * 页面加载进度
     */
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    /**
     * 下拉刷新
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Static so that the static dispatchBackKey can reach it. It is set by initPresenter and
     * cleared in onDestroyView.
     */
    private static SayContract presenter;

    static AdvancedWebView webView;

    /**
     * Returns the presenter's onKeyDown result. It needs presenter to be set, so it can only be
     * called between initPresenter and onDestroyView.
     */
    public static boolean dispatchBackKey(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }

    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The web view is null before inflateLayout and after onDestroyView, so visibility
        // callbacks outside that span do nothing.
        if (webView != null){
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        tvWebTitle.setText("小编说");

        // Because the listener is registered here, pulls made before the first lazy load trigger
        // no refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new SayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);


        // The web view is the layout's swipe_target child, and isPrepared is set only once that
        // view has been found.
        webView = (AdvancedWebView) this.rootView.findViewById(R.id.swipe_target);
        isPrepared = true;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return this.mSwipeToLoadLayout;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if ( webView != null){
            webView.onResume();
        }
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 销毁网页并释放静态引用（视图重建时inflateLayout、initPresenter会重新设置）
        webView.destroy();
        webView = null;
        presenter = null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }
}
