/*
 * Rush-buy goods list contract: page indicator updates, loading state, typed page requests.
 */
package com.belnerix.shoppingguide.presenter.fpresenter.contract;

public interface RushBuyGoodsListPresenter {

    void setPageStatus(int position);

    void showLoading();

    void requestPage(int type);
}
