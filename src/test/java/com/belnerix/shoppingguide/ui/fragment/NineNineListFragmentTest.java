/*
 * Tests the 9.9 tab of the Index screen, reached by tapping its bottom tab. `tab` picks one of its
 * list pages by position among the child fragments of the `index_tab_1` fragment. The tests cover
 * paging, price sorting, switching sub-tabs, opening a detail page, and recovery from failed first
 * and next-page loads.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.activity.WebPageActivity;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineNineListFragmentTest {

    /**
     * The first sub-tab's first row reads title, price label, price, sold label, sold count, and a
     * coupon of 5 yuan.
     */
    @Test
    public void nineNineTabsShowTheirGoodsSortedAndPaged() {
        AppRun.server();
        IndexActivity activity = openNineNineTab();
        NineNineListFragment nine = tab(activity, 0);
        RecyclerView list = nine.getRecyclerView();
        assertEquals(Arrays.asList("加厚珊瑚绒毛巾 2条装", "券后¥", "9.9", "已售", "15630", "券", "5", "元"),
                AppRun.texts(list).subList(0, 8));
        // Page one holds 10 goods plus the footer row. Scrolling to the end adds 3 more for 14. A
        // second scroll then finds nothing more and shows the all-loaded footer.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        AppRun.scrollToEnd(list);
        assertEquals(13 + 1, list.getAdapter().getItemCount());
        AppRun.scrollToEnd(list);
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList("除螨洗衣凝珠 试用装", "— 已全部加载 —")));

        ((ViewGroup) nine.getOrderView()).getChildAt(2).performClick();
        AppRun.settle();
        // The order view's third child sorts by price, cheapest first. The 3.9 goods leads, and
        // the next title follows its 8 texts.
        assertEquals(Arrays.asList("除螨洗衣凝珠 试用装", "券后¥", "3.9", "已售", "51020", "券", "1", "元", "厨房防油贴纸 10张"),
                AppRun.texts(list).subList(0, 9));

        // The sub-tab strip is the first child of `custom_smart_text_tab`, and its second child is
        // the second sub-tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("index_tab_1")
                .getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        AppRun.settle();
        RecyclerView twenty = tab(activity, 1).getRecyclerView();
        List<String> shown = AppRun.texts(twenty);
        assertEquals(Arrays.asList("纯棉袜子 5双装", "券后¥", "19.9", "已售", "27730", "券", "10", "元"), shown.subList(0, 8));
        assertFalse(shown.contains("加厚珊瑚绒毛巾 2条装"));

        // Tapping the first row of the second sub-tab starts that goods' detail page.
        twenty.getChildAt(0).performClick();
        AppRun.settle();
        assertEquals("https://detail.tmall.com/item.htm?id=5640001",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebPageActivity.EXTRA_URL));
    }

    /**
     * Tests that failed loads show the error layout or the footer message, and that the page
     * recovers afterwards.
     */
    @Test
    public void failedLoadsShowErrorLayoutOrFooterAndRecover() {
        // The server's url is kept so `shopguide.api` can be set back to it after each
        // `serverDown`. The `finally` block does it too, so later tests are not left pointing
        // elsewhere.
        String url = AppRun.server().url();
        try {
            AppRun.serverDown();
            IndexActivity activity = openNineNineTab();
            NineNineListFragment nine = tab(activity, 0);
            // With the first load failed, the error layout is showing and the loading layout is
            // hidden.
            assertEquals(View.VISIBLE, nine.getErrorLayout().getVisibility());
            assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());

            // The property is reset before the reload button is tapped, so the reload's request
            // goes to the live server.
            System.setProperty("shopguide.api", url);
            nine.getErrorReloadButton().performClick();
            AppRun.settle();
            assertEquals(View.GONE, nine.getErrorLayout().getVisibility());
            RecyclerView list = nine.getRecyclerView();
            assertEquals(10 + 1, list.getAdapter().getItemCount());

            AppRun.serverDown();
            AppRun.scrollToEnd(list);
            assertTrue(AppRun.texts(list).contains("网络似乎不太顺畅,请检查网络"));
            System.setProperty("shopguide.api", url);
            // The list first moves 50 pixels back from its end, so the following scroll to the end
            // is a new one and asks for the next page again. This time it succeeds: 13 goods plus
            // the footer.
            list.scrollBy(0, -50);
            AppRun.scrollToEnd(list);
            assertEquals(13 + 1, list.getAdapter().getItemCount());
        } finally {
            System.setProperty("shopguide.api", url);
        }
    }

    /**
     * Builds the Index screen, taps its 9.9 bottom tab and settles, so the tab's first requests
     * have been answered.
     */
    private static IndexActivity openNineNineTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine_nine).performClick();
        AppRun.settle();
        return activity;
    }

    /**
     * The position follows the order of `getFragments()` in the tab fragment's child manager.
     */
    private static NineNineListFragment tab(IndexActivity activity, int position) {
        return (NineNineListFragment) activity.getSupportFragmentManager().findFragmentByTag("index_tab_1")
                .getChildFragmentManager().getFragments().get(position);
    }
}
