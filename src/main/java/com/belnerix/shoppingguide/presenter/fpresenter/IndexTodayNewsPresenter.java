/*
 * Builds the Today tab. It fetches the tab list, makes one child page per known tab type and binds
 * the pages to a ViewPager and a round tab strip. It also loads the hot search word and a floating
 * ad. tabNames is the shared state: setTabs fills it in step with the pages, pagerAdapter.setData
 * gets it as titles, and loadDeployGrid shows it as a grid. reloadPages clears the old child pages
 * so that a following initTabs builds fresh ones. Each network call runs on the io scheduler, and
 * its reply is handled on the main thread.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ArrayAdapter;

import com.belnerix.shoppingguide.adapter.BaseFragmentAdapter;
import com.belnerix.shoppingguide.model.TodayTabBean;
import com.belnerix.shoppingguide.model.response.ResponseFloatAd;
import com.belnerix.shoppingguide.model.response.ResponseHotSearch;
import com.belnerix.shoppingguide.model.response.ResponseTodayTabs;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.belnerix.shoppingguide.ui.activity.SearchActivity;
import com.belnerix.shoppingguide.ui.fragment.CategoryFragment;
import com.belnerix.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.belnerix.shoppingguide.ui.fragment.ForecastFragment;
import com.belnerix.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.belnerix.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.belnerix.shoppingguide.ui.fragment.XbtjFragment;
import com.belnerix.shoppingguide.ui.fragment.every.EveryListFragment;
import com.belnerix.shoppingguide.ui.fragment.every.EveryListFragmentTest;
import com.belnerix.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.belnerix.shoppingguide.ui.fragment.every.EveryRushingListFragment;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.belnerix.shoppingguide.ui.fragment.view.TodayNewsView;
import com.belnerix.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.belnerix.shoppingguide.util.navigation.PageLauncher;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页 -- 今日 tab: 顶部分类 tab 和页面
 */
public class IndexTodayNewsPresenter {

    private Activity activity;
    private TodayNewsView view;
    // 服务器的 tab 名称
    private List<String> tabNames = new ArrayList<>();

    public IndexTodayNewsPresenter(TodayNewsView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    /**
     * A reply with a nonzero status changes nothing, neither the tabs nor the error layout. Only a
     * thrown error shows the error layout, and a later successful reply hides it.
     */
    public void initTabs() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/tabs"));
        ApiClient.getService("https://api.shopguide.example/").getTodayTabs(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayTabs>() {
                    @Override
                    public void call(ResponseTodayTabs response) {
                        if (response.getStatus() == 0) {
                            view.getErrorReloadLayout().setVisibility(View.GONE);
                            setTabs(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    // 每个 tab 按类型一个页面
    private void setTabs(List<TodayTabBean> tabs) {
        List<BaseFragment> fragments = new ArrayList<>();
        List<RoundTabItem> tabItems = new ArrayList<>();
        tabNames.clear();
        // A tab whose type createPage does not know is skipped as a whole, so fragments, tabNames
        // and tabItems keep the same length and order. Example: tabs of types new, unknown and all
        // give two pages, with matching titles at positions 0 and 1.
        for (TodayTabBean tab : tabs) {
            BaseFragment fragment = createPage(tab);
            if (fragment == null) {
                continue;
            }
            fragments.add(fragment);
            tabNames.add(tab.getName());
            RoundTabItem tabItem = new RoundTabItem();
            tabItem.setTitle(tab.getName());
            tabItems.add(tabItem);
        }
        // The pages live in the hosting fragment's child FragmentManager, which is the manager
        // reloadPages clears.
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), activity);
        pagerAdapter.setData(tabNames, fragments);
        view.getViewPager().setAdapter(pagerAdapter);
        view.getCustomTabLayout().setViewPager(view.getViewPager(), tabItems);
    }

    private BaseFragment createPage(TodayTabBean tab) {
        Bundle args = new Bundle();
        BaseFragment fragment;
        // Types new through forecast return a page built by its own factory or constructor. Types
        // flash, rushing and all break out and share the code below, which stores the tag under
        // category_tag and sets the arguments. The all type also stores the tag under categoryTag,
        // and flash adds the banner.
        switch (tab.getType()) {
            case "new":
                return IndexTodayNewsArrivalFragment.newInstance(tab.getName(), view.getFragment());
            case "category":
                return IndexTodayCategoryFragment.newInstance(tab.getName(), tab.getCid());
            case "half":
                return EveryRushingFragment.newInstance(tab.getTag(), tab.getBanner());
            case "rounds":
                return EveryListFragmentTest.newInstance(tab.getTag(), tab.getBanner());
            case "nine":
                return CommonCategoryListFragment.newInstance(tab.getTag());
            case "picks":
                return new XbtjFragment();
            case "forecast":
                return new ForecastFragment();
            case "flash":
                fragment = new EveryListFragment();
                args.putString("banner", tab.getBanner());
                break;
            case "rushing":
                fragment = new EveryRushingListFragment();
                break;
            case "all":
                fragment = new CategoryFragment();
                args.putString("categoryTag", tab.getTag());
                break;
            default:
                // A null here tells setTabs to leave out the tab.
                return null;
        }
        args.putString("category_tag", tab.getTag());
        fragment.setArguments(args);
        return fragment;
    }

    // 列表回到顶部: 隐藏浮动按钮
    public void updateFloatBtn() {
        // Reaches the button through a static getter on IndexTodayNewsFragment rather than through
        // the view held by this presenter.
        IndexTodayNewsFragment.getRelativeFloatBtn().setVisibility(View.GONE);
    }

    // 去掉旧页面, 重新取到 tab 后页面新建并加载 (FragmentPagerAdapter 会按 tag 复用子 FragmentManager 中的旧页面)
    public void reloadPages() {
        // The adapter is detached first, so the ViewPager stops showing the pages that are removed
        // next.
        view.getViewPager().setAdapter(null);
        FragmentManager manager = view.getFragment().getChildFragmentManager();
        List<Fragment> pages = manager.getFragments();
        // The null check covers a manager that returns no list, and null entries in the list are
        // skipped.
        if (pages != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment page : pages) {
                if (page != null) {
                    transaction.remove(page);
                }
            }
            // Removes the pages at once, before any new adapter is set, and does not throw if the
            // host's state was already saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    // 标题栏的热搜词
    public void loadHotSearch() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/hot-word"));
        ApiClient.getService("https://api.shopguide.example/").getHotSearch(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHotSearch>() {
                    @Override
                    public void call(ResponseHotSearch response) {
                        if (response.getStatus() == 0) {
                            // Only the word is shown; after a failure or a nonzero status, the
                            // previous text stays.
                            view.getHotSearchDesc().setText(response.getData().getWord());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    // 可拖动的浮动广告, 点击打开广告页
    public void loadFloatAd() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("home/float-ad"));
        ApiClient.getService("https://api.shopguide.example/").getFloatAd(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseFloatAd>() {
                    @Override
                    public void call(ResponseFloatAd response) {
                        if (response.getStatus() == 0) {
                            // The url is captured per reply, and each successful reply rebinds the
                            // click, so the click opens the latest loaded ad. A failed or nonzero
                            // reply leaves the floating view as it was.
                            final String url = response.getData().getUrl();
                            ImageLoader.loadImage(activity, response.getData().getImage(), view.getFloatIndexAd());
                            view.getDragFloatView().setVisibility(View.VISIBLE);
                            view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PageLauncher.open(activity, url, 20010);
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    // 展开按钮: 所有 tab 的网格
    public void loadDeployGrid() {
        // Shows whatever tabNames holds at the time of the call; before the first successful
        // initTabs the grid is empty.
        view.getGridView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, tabNames));
    }

    public void toSearch() {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
