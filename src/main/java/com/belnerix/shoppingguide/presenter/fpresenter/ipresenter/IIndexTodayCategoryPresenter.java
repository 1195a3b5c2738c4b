/*
 * Today-category list presenter: position, list and state setup, typed loading, request
 * cancelling.
 */
package com.belnerix.shoppingguide.presenter.fpresenter.ipresenter;

public interface IIndexTodayCategoryPresenter {

    void setPosition(int position);

    void initList();

    void initState();

    void loadData(int type);

    /** 取消还没回来的请求 (换排序、刷新、页面的视图销毁时) */
    void cancel();
}
