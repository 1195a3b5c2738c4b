/*
 * Static bridge: feed must be set to the showing XbtjFragment before loadYesterday forwards the
 * call to it.
 */
package com.belnerix.shoppingguide.presenter.apresenter;

import com.belnerix.shoppingguide.ui.fragment.XbtjFragment;

/**
 * 小编推荐底部“加载昨日”按钮到正在显示的列表的桥
 */
public class PresenterHelper {

    public static XbtjFragment feed;

    public static void loadYesterday() {
        feed.loadYesterday();
    }
}
