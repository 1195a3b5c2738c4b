/*
 * Presenter contract with typed loading, scroll position updates and release.
 */
package com.belnerix.shoppingguide.presenter.fpresenter.contract;

public interface RushingContract {

    void loadData(int type);

    void onScrolled(int position);

    void release();
}
