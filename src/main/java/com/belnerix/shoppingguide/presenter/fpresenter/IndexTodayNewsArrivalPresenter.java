package com.belnerix.shoppingguide.presenter.fpresenter;

import com.belnerix.shoppingguide.presenter.fpresenter.ipresenter.IIndexTodayNewsArrivalPresenter;
import com.belnerix.shoppingguide.ui.fragment.iview.IIndexTodayNewsArrivalView;

/**
 * 首页 -- 今日 -- 上新
 */
public class IndexTodayNewsArrivalPresenter implements IIndexTodayNewsArrivalPresenter {

    private IIndexTodayNewsArrivalView view;

    public IndexTodayNewsArrivalPresenter(IIndexTodayNewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public void initList() {
    }

    @Override
    public void refreshData() {
    }
}
