package com.belnerix.shoppingguide.ui.fragment;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.activity.WebPageActivity;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.belnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayCategoryFragmentTest {

    /** Taps the view showing `text` under `root`. */
    private static void tap(View root, String text) {
        AppRun.tap(root, text);
        AppRun.settle();
    }

    /** Taps the Today tab's tab `name`; the page it shows. */
    private static View openTab(IndexActivity activity, String name) {
        tap(activity.getWindow().getDecorView(), name);
        return ((FragmentPagerAdapter) IndexTodayNewsFragment.viewPager.getAdapter())
                .getItem(IndexTodayNewsFragment.viewPager.getCurrentItem()).getView();
    }

    /** Scrolls the page's list to its end as a person does (the end may grow: scrolls on); its cell count. */
    private static int scrollToEnd(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        // Two passes: the first may load the next page and lengthen the list, the second reaches
        // the new end. Pages beyond that are not reached.
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppRun.settle();
        }
        return list.getAdapter().getItemCount();
    }

    /** The cell at `position` of the page's list (2: the first goods). */
    private static View cell(View page, int position) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The goods title in a cell (a new goods has room for its flag before it). */
    private static String title(View page, int position) {
        return AppRun.texts(cell(page, position)).get(0).strip();
    }

    @Test
    public void categoryTabsShowTheirGoodsInTheChosenOrderPageByPage() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();

        View page = openTab(activity, "女装");
        assertEquals("秋冬新款高领毛衣女 宽松慵懒风", title(page, 2));
        // This header image shows on the 女装 page and is GONE on the 美食 page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_category_list_header1).getVisibility());

        tap(page, "价格");
        assertEquals("纯棉打底衫女 长袖圆领", title(page, 2));
        assertEquals("加厚保暖打底裤女 一体绒", title(page, 3));

        // at the end: the second page (the 11th and 12th goods by price), then nothing more
        int end = scrollToEnd(page);
        // end - 1 is the footer and end - 2 the last goods.
        assertEquals("[— 已全部加载 —]", AppRun.texts(cell(page, end - 1)).toString());
        assertEquals("双面羊绒大衣女 中长款", title(page, end - 2));
        // After the scroll to the end, this order view is visible and still holds the price order.
        GoodsListOrderByView fixedOrder = (GoodsListOrderByView) page.findViewById(R.id.order_view_today_category);
        assertEquals(View.VISIBLE, fixedOrder.getVisibility());
        assertEquals(GoodsListOrderByView.ORDER_PRICE, fixedOrder.getOrder());

        cell(page, end - 2).performClick();
        AppRun.settle();
        assertEquals("https://detail.tmall.com/item.htm?id=7610008", shadowOf(activity).getNextStartedActivity()
                .getStringExtra(WebPageActivity.EXTRA_URL));

        page = openTab(activity, "美食");
        assertEquals("黑糖沙琪玛 整箱1kg", title(page, 2));
        // Switching tabs leaves none of 女装's goods on the 美食 page.
        assertFalse(AppRun.texts(page).contains("纯棉打底衫女 长袖圆领"));
        assertEquals(View.GONE, page.findViewById(R.id.image_category_list_header1).getVisibility());
    }

    @Test
    public void aNewOrderWhileTheNextPageLoadsDropsThatPage() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        View page = openTab(activity, "女装");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        // requests wait in a queue: the next page is still out when the order changes, the new first page answers first
        List<Runnable> requests = AppRun.queueRequests();
        try {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppRun.settle();
            tap(page, "价格");
            requests.get(1).run();
            AppRun.settle();
            requests.get(0).run();
            AppRun.settle();
        } finally {
            // Requests are run straight away again even if an assertion failed, so later tests are
            // not left waiting.
            AppRun.requestsRunFree();
        }
        list.scrollToPosition(0);
        AppRun.settle();
        // The list starts with the price order's goods, so the late page was not added on top of
        // them.
        assertEquals("纯棉打底衫女 长袖圆领", title(page, 2));
        int end = scrollToEnd(page);
        // The end reached by fresh loading closes with the price order's last goods. A stale page
        // left in the list would show here instead.
        assertEquals("双面羊绒大衣女 中长款", title(page, end - 2));
    }

    @Test
    public void leavingACategoryBeforeItsGoodsArriveIsNoCrash() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        List<Runnable> requests = AppRun.queueRequests();
        try {
            openTab(activity, "女装");
            // Held back: the answer with the 女装 goods.
            Runnable goods = requests.get(0);
            // the pager at a tab far away (its scroll there ended): the 女装 page's view is destroyed before its goods arrive
            IndexTodayNewsFragment.viewPager.setCurrentItem(10, false);
            AppRun.settle();
            // The crashes collected while the held answer is handled must be an empty list.
            assertEquals("[]", AppRun.crashesOf(() -> {
                goods.run();
                AppRun.settle();
            }).toString());
        } finally {
            AppRun.requestsRunFree();
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadRecovers() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        try {
            // The server is down before the tab opens, so its first load fails and shows the error
            // layout with the message and the reload button.
            AppRun.serverDown();
            View page = openTab(activity, "女装");
            View error = page.findViewById(R.id.linear_error_reload);
            assertEquals("[网络似乎不太顺畅,请检查网络, 重新加载]", AppRun.texts(error).toString());

            AppRun.server();
            tap(page, "重新加载");
            // Reloading hides the error layout and loads the first page.
            assertEquals(View.GONE, error.getVisibility());
            assertEquals("秋冬新款高领毛衣女 宽松慵懒风", title(page, 2));

            // the next page fails: the list's end says so
            AppRun.serverDown();
            int end = scrollToEnd(page);
            // A failed next page puts the network message in the footer, not the error layout.
            assertEquals("[网络似乎不太顺畅,请检查网络]", AppRun.texts(cell(page, end - 1)).toString());
        } finally {
            AppRun.server();
        }
    }
}
