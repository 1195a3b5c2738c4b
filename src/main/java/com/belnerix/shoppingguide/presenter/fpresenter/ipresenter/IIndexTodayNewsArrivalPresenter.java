package com.belnerix.shoppingguide.presenter.fpresenter.ipresenter;

public interface IIndexTodayNewsArrivalPresenter {

    void setPosition(int position);

    void initList();

    void refreshData();
}
