/*
 * Presenter contract for a category list: position tracking, setup, and typed loads.
 */
package com.belnerix.shoppingguide.presenter.fpresenter.contract;

public interface CommonCategoryPresenterContract {

    void updatePosition(int position);

    void initData();

    void loadData(int type);
}
