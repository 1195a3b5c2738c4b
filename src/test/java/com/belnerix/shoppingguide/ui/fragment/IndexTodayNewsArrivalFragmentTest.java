/*
 * Tests the 上新 page inside the Today tab: its header, paging, error and retry, and how it handles
 * answers that arrive late. Several tests use `AppRun.queueRequests()`, which holds requests in a
 * list so the test runs them in a chosen order. `requestsRunFree()` in `finally` lets requests run
 * again. `arrivals` finds the page among the Today fragment's child fragments each time it is
 * called, because a reload can replace it.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.activity.WebPageActivity;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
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
public class IndexTodayNewsArrivalFragmentTest {

    /**
     * The header rows (navigation, news, notice, top seller and total) come before the goods. The
     * list holds one header row, 10 goods and one footer row, so 12.
     */
    @Test
    public void showsHeaderAndPagesOfNewGoods() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        // The list is found by the shared `swipe_target` id inside the page's view.
        RecyclerView list = (RecyclerView) arrivals(activity).getView().findViewById(R.id.swipe_target);
        // 头部: 导航, 快报, 公告, 热销 (销量最高), 总数
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList("九块九", "签到有礼", "今日上新 22 款好货，券后价更低",
                "温馨提示：优惠券数量有限，领完即止，请以商品页面价格为准", "网红螺蛳粉 5包", "今日上新 22 款")));
        list.scrollToPosition(1);
        AppRun.settle();
        assertTrue(AppRun.texts(list).contains("韩版宽松针织开衫 女"));
        // 第一页10件; 滑到底部加载下一页, 直到已全部加载
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        AppRun.settle();
        assertTrue(AppRun.texts(list).contains("不粘锅炒锅 32cm"));
        // Two scrolls to the last position: the first may load a page that makes the list longer,
        // so the second reaches the new end. Afterwards 22 goods plus the header and footer give
        // 24.
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppRun.settle();
        }
        assertEquals(24, list.getAdapter().getItemCount());
        assertTrue(AppRun.texts(list).contains("— 已全部加载 —"));
        // 点商品打开详情页
        list.findViewHolderForAdapterPosition(22).itemView.performClick();
        AppRun.settle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://detail.tmall.com/item.htm?id=5650022", detail.getStringExtra(WebPageActivity.EXTRA_URL));
    }

    /**
     * The failure is set up only after the Today tab's own requests were sent, so only the 上新
     * page's new request fails.
     */
    @Test
    public void failedFirstLoadShowsRetryThatReloads() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        // 今日的页面重新加载: tab 的请求已发出, 新的上新页面的请求发往关闭的端口
        IndexTodayNewsFragment.reloadNews();
        // The `finally` block brings the server back before the reload button is tapped, so the
        // retry succeeds.
        AppRun.serverDown();
        try {
            AppRun.settle();
        } finally {
            AppRun.server();
        }
        View page = arrivals(activity).getView();
        assertTrue(AppRun.texts(page).containsAll(Arrays.asList("网络似乎不太顺畅,请检查网络", "重新加载")));
        page.findViewById(R.id.btn_error_reload).performClick();
        AppRun.settle();
        page = arrivals(activity).getView();
        assertFalse(AppRun.texts(page).contains("重新加载"));
        assertTrue(AppRun.texts(page).contains("今日上新 22 款"));
    }

    /**
     * The test checks that an answer for the next page, arriving after a pull-to-refresh, is
     * dropped.
     */
    @Test
    public void aRefreshWhileTheNextPageLoadsDropsThatPage() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        IndexTodayNewsArrivalFragment page = (IndexTodayNewsArrivalFragment) arrivals(activity);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.swipe_target);
        // requests wait in a queue: the next page is still out when the list is pulled down, the refresh answers first
        List<Runnable> requests = AppRun.queueRequests();
        try {
            // Scrolling to position 11 sends the next-page request, which is queued at index 0.
            list.scrollToPosition(11);
            AppRun.settle();
            page.getSwipeToLoadLayout().setRefreshing(true);
            // Indexes 1 and 2 are the requests the refresh sent. They are answered first.
            requests.get(1).run();
            AppRun.settle();
            requests.get(2).run();
            AppRun.settle();
            // The stale next-page answer (index 0) comes in last. The count staying at 12 shows it
            // was not appended.
            requests.get(0).run();
            AppRun.settle();
        } finally {
            AppRun.requestsRunFree();
        }
        // the header and the first page; the second page loads again at the end
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        AppRun.settle();
        // A fresh scroll to the end loads the second page again. 12 plus its 10 goods gives 22.
        assertEquals(22, AppRun.scrollToEnd(list));
    }

    @Test
    public void leavingTheListBeforeItsRefreshArrivesIsNoCrash() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        List<Runnable> requests = AppRun.queueRequests();
        try {
            ((IndexTodayNewsArrivalFragment) arrivals(activity)).getSwipeToLoadLayout().setRefreshing(true);
            // The first request the refresh queued is kept before the pager moves, then answered
            // after the page's view is gone.
            Runnable header = requests.get(0);
            // the pager at a tab far away (its scroll there ended): the 上新 page's view is destroyed before its answers arrive
            IndexTodayNewsFragment.viewPager.setCurrentItem(10, false);
            AppRun.settle();
            // `crashesOf` collects what the block threw. An empty list, printed as "[]", means the
            // late answers to a destroyed view caused no crash.
            assertEquals("[]", AppRun.crashesOf(() -> {
                header.run();
                AppRun.settle();
                // The last queued request is answered as well, so both ends of the refresh reach
                // the destroyed page.
                requests.get(requests.size() - 1).run();
                AppRun.settle();
            }).toString());
        } finally {
            AppRun.requestsRunFree();
        }
    }

    /**
     * Looks up the Today fragment by its tag `index_tab_0` and returns the first
     * `IndexTodayNewsArrivalFragment` among its child fragments. It fails the test if there is
     * none.
     */
    private static Fragment arrivals(IndexActivity activity) {
        Fragment today = activity.getSupportFragmentManager().findFragmentByTag("index_tab_0");
        for (Fragment page : today.getChildFragmentManager().getFragments()) {
            if (page instanceof IndexTodayNewsArrivalFragment) {
                return page;
            }
        }
        throw new AssertionError("no 上新 page");
    }
}
