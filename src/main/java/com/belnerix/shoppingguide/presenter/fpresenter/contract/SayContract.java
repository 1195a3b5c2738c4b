/*
 * Editor-page presenter contract; onKeyDown returns true when it has handled the key.
 */
package com.belnerix.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说 Presenter
 */
public interface SayContract {

    void init();

    void loadData();

    void refreshData();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
