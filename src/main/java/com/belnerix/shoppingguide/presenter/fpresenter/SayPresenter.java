/*
 * Shows the editor page in the view's WebView. init turns on JavaScript, keeps navigation inside
 * the WebView and ties the progress bar to page loading. loadData fetches the app config and loads
 * the URL it contains, and refreshData reloads the current page. onKeyDown moves back through the
 * WebView history before the back key goes anywhere else. init should run before loadData so the
 * clients are in place when loading starts.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnerix.shoppingguide.model.response.ResponseAppConfig;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.SayContract;
import com.belnerix.shoppingguide.ui.fragment.view.SayFragmentView;

import rx.functions.Action1;

/**
 * 小编说：网页加载（url来自应用配置 r=common/config）、进度、下拉刷新、网页内返回
 */
public class SayPresenter implements SayContract {

    private SayFragmentView view;

    public SayPresenter(SayFragmentView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        // 页面内的链接在本WebView中打开，返回键才能回到上一页
        view.getWebView().setWebViewClient(new WebViewClient());
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible until progress reaches 100 and then hides; the next page
                // load shows it again.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
        ApiClient.loadAppConfig(new Action1<ResponseAppConfig.Data>() {
            @Override
            public void call(ResponseAppConfig.Data config) {
                view.getWebView().loadUrl(config.getSayUrl());
            }
        });
    }

    @Override
    public void refreshData() {
        view.getWebView().reload();
        // The refresh spinner stops immediately, without waiting for the reload to finish.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        // False leaves the key to the caller's default handling.
        return false;
    }
}
