package com.belnerix.shoppingguide.ui.fragment.iview;

/**
 * 限时秒杀列表 (EveryListFragment) 的视图: 正在抢列表的视图和 banner 的地址
 */
public interface EveryListView extends RushingListView {

    /**
     * Adds only the banner address; all list views come from RushingListView.
     */
    String getBannerUrl();
}
