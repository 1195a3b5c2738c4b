/*
 * Starts WebPageActivity with the url and page code as extras, so every in-app web page goes
 * through one entry point.
 */
package com.belnerix.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belnerix.shoppingguide.ui.activity.WebPageActivity;

/**
 * 在应用内的网页页面打开url。pageCode：30000 商品详情，20005-20008 个人中心页面，30001-30004 订单页面，20010 首页浮动广告，0 新版本下载页
 */
public class PageLauncher {

    public static void open(Context context, String url, int pageCode) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(WebPageActivity.EXTRA_URL, url);
        intent.putExtra(WebPageActivity.EXTRA_PAGE_CODE, pageCode);
        // An Activity context starts the page in its own task. An application or service context
        // has no task to join, so FLAG_ACTIVITY_NEW_TASK is required there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
