package com.belnerix.shoppingguide.presenter.fpresenter.ipresenter;

public interface IIndexTodayCategoryPresenter {

    void setPosition(int position);

    void initList();

    void initState();

    void loadData(int type);
}
