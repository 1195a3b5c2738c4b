package com.belnerix.shoppingguide.presenter.apresenter;

/**
 * 小编推荐底部“加载昨日”按钮到列表Presenter的桥
 */
public class PresenterHelper {

    public static void loadYesterday() {
    }
}
