package com.belnerix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.belnerix.shoppingguide.adapter.BaseFragmentAdapter;
import com.belnerix.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.belnerix.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.fragment.view.TodayNewsView;
import com.belnerix.shoppingguide.ui.widget.tablayout.RoundTabItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页 -- 今日 tab: 顶部分类 tab 和页面
 */
public class IndexTodayNewsPresenter {

    private Activity activity;
    private TodayNewsView view;
    // tab 名称和分类 id (上新没有 cid); 服务器的 tab 列表加在后面
    private List<String> tabNames = new ArrayList<>(Arrays.asList("上新"));
    private List<String> tabCids = new ArrayList<>(Arrays.asList(""));

    public IndexTodayNewsPresenter(TodayNewsView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    public void initTabs() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<RoundTabItem> tabItems = new ArrayList<>();
        for (int i = 0; i < tabNames.size(); i++) {
            fragments.add(TextUtils.isEmpty(tabCids.get(i))
                    ? IndexTodayNewsArrivalFragment.newInstance(tabNames.get(i), view.getFragment())
                    : IndexTodayCategoryFragment.newInstance(tabNames.get(i), tabCids.get(i)));
            RoundTabItem tabItem = new RoundTabItem();
            tabItem.setTitle(tabNames.get(i));
            tabItems.add(tabItem);
        }
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), activity);
        pagerAdapter.setData(tabNames, fragments);
        view.getViewPager().setAdapter(pagerAdapter);
        view.getCustomTabLayout().setViewPager(view.getViewPager(), tabItems);
    }

    public void updateFloatBtn() {
    }

    public void reloadPages() {
    }

    public void loadHotSearch() {
    }

    public void loadFloatAd() {
    }

    // 展开按钮: 所有 tab 的网格
    public void loadDeployGrid() {
        view.getGridView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, tabNames));
    }

    public void toSearch() {
    }
}
