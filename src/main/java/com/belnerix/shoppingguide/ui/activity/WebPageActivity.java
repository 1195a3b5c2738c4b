/*
 * Shows one URL from the launching intent in a full-screen WebView, with JavaScript enabled and a
 * user agent that UserAgentUtil builds from the default one. Links open in the same WebView. The
 * back key moves through its history before closing the activity, and the WebView is destroyed
 * along with the activity.
 */
package com.belnerix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnerix.shoppingguide.util.web.UserAgentUtil;

/**
 * 应用内网页：显示url（商品详情、个人中心和订单页面）
 */
public class WebPageActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PAGE_CODE = "pageCode";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(UserAgentUtil.buildUserAgent(webView.getSettings().getUserAgentString()));
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a url extra, the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
