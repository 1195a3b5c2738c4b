/*
 * List presenter contract: typed loading, scroll position updates, and release.
 */
package com.belnerix.shoppingguide.presenter.fpresenter.contract;

public interface EveryListPresenter {

    void loadData(int type);

    void onScrolled(int position);

    void release();
}
