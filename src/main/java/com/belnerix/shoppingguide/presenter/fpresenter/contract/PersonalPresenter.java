/*
 * Personal center actions: loading, navigation by page code, cache clearing, sharing, update
 * checks.
 */
package com.belnerix.shoppingguide.presenter.fpresenter.contract;

/**
 * 个人中心 Presenter
 */
public interface PersonalPresenter {

    void loadData();

    void openPage(int pageCode);

    void openOrderPage(int pageCode);

    void clearCache();

    void share();

    void checkUpdate();
}
