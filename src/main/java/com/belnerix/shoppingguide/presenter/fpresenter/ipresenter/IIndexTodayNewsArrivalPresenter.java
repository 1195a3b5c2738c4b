/*
 * New-arrivals presenter: position, list setup, refresh, and request cancelling.
 */
package com.belnerix.shoppingguide.presenter.fpresenter.ipresenter;

public interface IIndexTodayNewsArrivalPresenter {

    void setPosition(int position);

    void initList();

    void refreshData();

    /** 页面的视图销毁时取消请求 */
    void cancel();
}
