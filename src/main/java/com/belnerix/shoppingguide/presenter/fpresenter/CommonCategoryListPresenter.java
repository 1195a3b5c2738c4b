package com.belnerix.shoppingguide.presenter.fpresenter;

import com.belnerix.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenterContract;
import com.belnerix.shoppingguide.ui.fragment.contract.CommonCategoryListView;

/**
 * 分类商品列表 (九块九, 九块九精选, 全部分类)
 */
public class CommonCategoryListPresenter implements CommonCategoryPresenterContract {

    private CommonCategoryListView view;

    public CommonCategoryListPresenter(CommonCategoryListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData(int type) {
    }
}
