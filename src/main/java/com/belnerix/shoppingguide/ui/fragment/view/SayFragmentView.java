/*
 * Gives outside code the activity, the pull-to-refresh layout, the web view and the progress bar
 * of the editor's-picks page.
 */
package com.belnerix.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说 视图
 */
public interface SayFragmentView {

    Activity getCurrentActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();
}
