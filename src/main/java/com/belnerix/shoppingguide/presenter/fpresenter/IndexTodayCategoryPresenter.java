package com.belnerix.shoppingguide.presenter.fpresenter;

import com.belnerix.shoppingguide.presenter.fpresenter.ipresenter.IIndexTodayCategoryPresenter;
import com.belnerix.shoppingguide.ui.fragment.iview.IIndexTodayCategoryView;

/**
 * 首页 -- 今日 -- 分类
 */
public class IndexTodayCategoryPresenter implements IIndexTodayCategoryPresenter {

    private IIndexTodayCategoryView view;

    public IndexTodayCategoryPresenter(IIndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public void initList() {
    }

    @Override
    public void initState() {
    }

    @Override
    public void loadData(int type) {
    }
}
