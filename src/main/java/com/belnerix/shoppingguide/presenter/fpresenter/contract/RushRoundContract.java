/*
 * Loads the rush-buy rounds; cancel drops a pending round request.
 */
package com.belnerix.shoppingguide.presenter.fpresenter.contract;

public interface RushRoundContract {

    void loadRounds();

    /** 页面销毁时取消场次请求 */
    void cancel();
}
