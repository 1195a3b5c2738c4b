/*
 * Robolectric tests of the countdown lists under IndexActivity's today tab: 每日半价 with its two-page
 * inner pager, 限时秒杀, 秒杀场次 and 正在抢. A test taps a tab through tapTodayTab, which starts the app
 * against AppRun's server when no activity exists yet. It then reads the attached rows back as
 * text and moves the emulated clock with passSeconds, so countdowns tick, rows turn over or rows
 * collapse. Other tests take the server down to check error views and toasts, pull to refresh
 * through SwipeToLoadLayout, or tear views and the activity down and check that no timer, thread
 * or late answer is left running or crashing. Round labels come from the wall clock in GMT+8, so a
 * test must not straddle an hour.
 */
package com.belnerix.shoppingguide.ui.fragment.every;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.adapter.BaseFragmentAdapter;
import com.belnerix.shoppingguide.adapter.holder.EveryGoodsListVH;
import com.belnerix.shoppingguide.presenter.fpresenter.RushingPresenter;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.activity.WebPageActivity;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EveryRushListsTest {

    /**
     * The text colour expected on the title of whichever 每日半价 inner page is selected.
     */
    private static final int SELECTED = 0xffff2e4b;

    /**
     * Null at the start of each test, since JUnit makes a new instance per test. startApp fills
     * it; the last test sets it itself, so tapTodayTab reuses that controller's activity.
     */
    private IndexActivity activity;

    @Before
    public void clearOfTheHourTurn() throws InterruptedException {
        // round() and the hour maths in the last test read the wall clock, so a test that crossed
        // an hour would see labels change. This call runs before each test and may block, since it
        // can throw InterruptedException.
        AppRun.clearOfTheHourTurn();
    }

    /**
     * The tall h2400dp screen lets every row be laid out at once. This matters because goodsRows
     * only sees rows the RecyclerView has attached as children.
     */
    @Test
    @Config(qualifiers = "h2400dp")
    public void halfPriceRushingListKeepsLiveGoodsUntilTheirTimeRunsOut() {
        tapTodayTab("每日半价");
        View page = page(0);
        List<View> rows = goodsRows(page);
        assertEquals(Arrays.asList("蓝月亮洗衣液 3kg+1kg", "乐扣乐扣保温杯 500ml", "百草味芒果干 120g×3袋"), names(rows));
        long left = secondsLeft(rows.get(0));
        View bar = rows.get(0).findViewById(R.id.item_every_rush_progress_bac3);
        // The bar's width while the row still has its full time, used as the baseline for the
        // shrink checked below.
        int fullWidth = bar.getLayoutParams().width;
        assertTrue(AppRun.texts(rows.get(0)).containsAll(Arrays.asList("距福利结束还剩", "现在抢")));

        passSeconds(left - 30);
        assertTrue(secondsLeft(rows.get(0)) <= 30);
        assertTrue(bar.getLayoutParams().width <= fullWidth / 2);
        // These 31 seconds take the first row one second past its end. The goods are not dropped:
        // three rows stay, but each has collapsed to a height of one pixel.
        passSeconds(31);
        rows = goodsRows(page);
        assertEquals(3, rows.size());
        for (View row : rows) {
            assertEquals(1, row.getHeight());
        }
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void halfPriceReadyListCountsDownToTheStartThenOffersToRush() {
        View half = tapTodayTab("每日半价").getView();
        // Tapping linear_to_rush_base moves the inner pager to page 1 and gives tv_to_rush_title
        // the selected colour.
        half.findViewById(R.id.linear_to_rush_base).performClick();
        AppRun.settle();
        assertEquals(1, EveryRushingFragment.viewPager.getCurrentItem());
        assertEquals(SELECTED, ((TextView) half.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());

        List<View> rows = goodsRows(page(1));
        assertEquals(6, rows.size());
        assertTrue(AppRun.texts(rows.get(0)).containsAll(Arrays.asList(round(1), "距开始还有", "即将开始")));
        passSeconds(secondsLeft(rows.get(0)) - 1);
        assertEquals("即将开始", status(rows.get(1)));
        // One second short of the start nothing has turned; three more seconds cross it. The first
        // two rows, which start together, switch to 现在抢 and four stay 即将开始.
        passSeconds(3);
        rows = goodsRows(page(1));
        assertEquals(Arrays.asList("现在抢", "现在抢", "即将开始", "即将开始", "即将开始", "即将开始"), statuses(rows));

        // Changing the page in code rather than by a tap still moves the selected colour, so the
        // colour follows the page change itself.
        EveryRushingFragment.viewPager.setCurrentItem(0);
        assertEquals(SELECTED, ((TextView) half.findViewById(R.id.tv_rushing_title)).getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void halfPriceRowsBadgeOnlyJuOrQiangGoodsAndATapWithoutNetworkSaysSo() {
        tapTodayTab("每日半价");
        List<Integer> badges = new ArrayList<>();
        for (View row : goodsRows(page(0))) {
            badges.add(row.findViewById(R.id.item_img_every_rush_goods_tag1).getVisibility());
        }
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE), badges);

        // With the server down, a tap on each page's first row gives one toast each, hence a count
        // of two with the same network message.
        AppRun.serverDown();
        goodsRows(page(0)).get(0).performClick();
        goodsRows(page(1)).get(0).performClick();
        AppRun.settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("网络似乎不太顺畅,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * On the shorter h1400dp screen, a 400 px scroll leaves position 1 first, short of the fifth
     * row; the back-to-top float must still be GONE there.
     */
    @Test
    @Config(qualifiers = "h1400dp")
    public void halfPriceReadyListHidesBackToTopBeforeTheFifthRow() {
        tapTodayTab("每日半价").getView().findViewById(R.id.linear_to_rush_base).performClick();
        AppRun.settle();
        RecyclerView list = (RecyclerView) page(1).findViewById(R.id.swipe_target);
        list.scrollBy(0, 400);
        AppRun.settle();
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, page(1).findViewById(R.id.linear_float_rush_to_top).getVisibility());
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void halfPriceRushingRowsOpenAgainWhenAPullBringsLiveGoods() {
        tapTodayTab("每日半价");
        View page = page(0);
        passSeconds(secondsLeft(goodsRows(page).get(0)) + 1);
        assertEquals(1, goodsRows(page).get(0).getHeight());

        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // setRefreshing(true) calls the layout's refresh listener at once, so a pull is imitated
        // without touch events. After the reload every row has real height again.
        AppRun.settle();
        List<View> rows = goodsRows(page);
        assertEquals(3, rows.size());
        for (View row : rows) {
            assertTrue(row.getHeight() > 1);
        }
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void halfPriceListsStopWhenTheirViewsGoAndStartAgainWhenTheyComeBack() {
        tapTodayTab("每日半价");
        ViewPager today = ((IndexTodayNewsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("index_tab_0")).getViewPager();
        View rushingRow = goodsRows(page(0)).get(0), readyRow = goodsRows(page(1)).get(0);
        long rushingLeft = secondsLeft(rushingRow), readyLeft = secondsLeft(readyRow);
        // 全部分类, far enough for 每日半价's views to go (a jump: under Robolectric a smooth page scroll never ends)
        today.setCurrentItem(8, false);
        // Both readings stay unchanged across three seconds with the views gone, so their timers
        // stopped rather than ticking on.
        passSeconds(3);
        assertEquals(rushingLeft, secondsLeft(rushingRow));
        assertEquals(readyLeft, secondsLeft(readyRow));

        today.setCurrentItem(3, false); // back to 每日半价: its two pages load and count down again
        AppRun.settle();
        assertEquals(2, EveryRushingFragment.viewPager.getAdapter().getCount());
        // Rows are looked up afresh, since the earlier row views went with the views that were
        // dropped.
        rushingRow = goodsRows(page(0)).get(0);
        rushingLeft = secondsLeft(rushingRow);
        passSeconds(3);
        assertTrue(secondsLeft(rushingRow) < rushingLeft);

        // pulls whose answers come after the views went: no crash
        ((SwipeToLoadLayout) page(0).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        ((SwipeToLoadLayout) page(1).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // crashesOf runs the block and returns what it caught; "[]" means nothing was caught.
        assertEquals("[]", AppRun.crashesOf(() -> {
            today.setCurrentItem(8, false);
            AppRun.settle();
        }).toString());
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void flashSaleShowsRoundsEndedUnderWayOrComingAndTurnsThemOver() throws Exception {
        // The app is started first, while the server is up, so that the serverDown below only
        // affects the tab's own load.
        startApp();
        AppRun.serverDown();
        View view = tapTodayTab("限时秒杀").getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.linear_error_reload).getVisibility());
        AppRun.server();
        view.findViewById(R.id.btn_error_reload).performClick();
        AppRun.settle();
        assertEquals(View.GONE, view.findViewById(R.id.linear_error_reload).getVisibility());

        List<View> rows = goodsRows(view);
        // Seven rounds, from three hours past to three ahead. Only the current round's label lacks
        // the " 场" suffix.
        assertEquals(Arrays.asList(round(-3) + " 场", round(-2) + " 场", round(-1) + " 场", round(0),
                round(1) + " 场", round(2) + " 场", round(3) + " 场"), labels(rows));
        assertEquals(Arrays.asList("去购买", "去购买", "去购买", "现在抢", "即将开始", "即将开始", "即将开始"), statuses(rows));

        // Row 4 is the next round. Crossing its start shifts the whole list one step: the current
        // round becomes 去购买 and the next becomes 现在抢.
        passSeconds(secondsLeft(rows.get(4)) - 1);
        assertEquals("即将开始", status(rows.get(4)));
        passSeconds(3);
        rows = goodsRows(view);
        assertEquals(Arrays.asList("去购买", "去购买", "去购买", "去购买", "现在抢", "即将开始", "即将开始"), statuses(rows));
    }

    @Test
    public void roundsListScrollsToTheRoundUnderWay() {
        // There is no tall-screen qualifier here, so the list holds more rows than fit. A first
        // attached child showing round(0) proves the list was scrolled to the current round when
        // it loaded.
        View view = tapTodayTab("秒杀场次").getView();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.swipe_target);
        assertTrue(AppRun.texts(list.getChildAt(0)).containsAll(Arrays.asList(round(0), "现在抢")));

        list.scrollToPosition(0);
        AppRun.settle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // After the scroll to the top, the linear_float_rush_to_position float brings the current
        // round back to the first visible place.
        view.findViewById(R.id.linear_float_rush_to_position).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(list.getChildAt(0)).containsAll(Arrays.asList(round(0), "现在抢")));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void rushingTabListsGoodsUnderWayAndATapOpensTheGoodsPage() {
        View view = tapTodayTab("正在抢").getView();
        List<View> rows = goodsRows(view);
        assertEquals(Arrays.asList("蓝月亮洗衣液 3kg+1kg", "乐扣乐扣保温杯 500ml"), names(rows));
        assertEquals(Arrays.asList("现在抢", "现在抢"), statuses(rows));

        rows.get(0).performClick();
        AppRun.settle();
        // Robolectric records the started intent instead of opening the page; the goods link
        // travels in EXTRA_URL.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://detail.tmall.com/item.htm?id=5620007", intent.getStringExtra(WebPageActivity.EXTRA_URL));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void roundsListTagsOnlyJuAndQiangGoodsAndSaysWhenATapFindsNoNetwork() {
        View view = tapTodayTab("秒杀场次").getView();
        List<View> rows = goodsRows(view);
        List<Integer> tags = new ArrayList<>();
        for (View row : rows) {
            tags.add(row.findViewById(R.id.item_img_every_rush_goods_tag1).getVisibility());
        }
        // activity_type 1 (舒肤佳, 清风) has no tag; 2 抢 and 3 聚 have one
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.VISIBLE), tags);

        AppRun.serverDown();
        rows.get(3).performClick();
        AppRun.settle();
        assertEquals("网络似乎不太顺畅,请检查网络", ShadowToast.getTextOfLatestToast());
        AppRun.server();
    }

    @Test
    public void closingTheAppBeforeTheRoundsListArrivesDoesNotCrashIt() {
        AppRun.server();
        ActivityController<IndexActivity> app = Robolectric.buildActivity(IndexActivity.class).setup();
        AppRun.settle();
        // The tap is not settled before destroy, so whatever it queued only runs afterwards,
        // against a torn-down list, and must not crash.
        AppRun.tap(app.get().getWindow().getDecorView(), "秒杀场次");
        app.pause().stop().destroy();
        assertEquals("[]", AppRun.crashesOf(AppRun::settle).toString());
    }

    @Test
    public void flashSaleRowsShownLaterCountDownFromNowAndClosedListsStopTheirCountdowns() throws Exception {
        AppRun.server();
        ActivityController<IndexActivity> app = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = app.get();
        AppRun.settle();
        View view = tapTodayTab("限时秒杀").getView();
        // Seconds until the next whole hour, when round(1) begins: 3600 minus the seconds past the
        // hour. For example, at a quarter past this gives 3600 - 900 = 2700.
        long left = 3600 - System.currentTimeMillis() / 1000 % 3600;
        RecyclerView list = (RecyclerView) view.findViewById(R.id.swipe_target);
        // Passing half of that and only then scrolling row 5 into view makes the row bind late.
        // Its countdown must show the other half, left - left / 2, within two seconds, e.g. 1350
        // of 2700 (1351 of 2701, by integer division). So it counts from now, not from when the
        // list loaded.
        passSeconds(left / 2);
        list.scrollToPosition(5);
        AppRun.settle();
        List<String> labels = labels(goodsRows(view));
        View row = goodsRows(view).get(labels.indexOf(round(1) + " 场"));
        assertTrue(Math.abs(secondsLeft(row) - (left - left / 2)) <= 2);
        // The row is scrolled away and back, which rebinds it; an unchanged count means rebinding
        // adds no timers.
        int running = countdowns(EveryGoodsListVH.class);
        list.scrollToPosition(0);
        AppRun.settle();
        list.scrollToPosition(5);
        AppRun.settle();
        assertEquals(running, countdowns(EveryGoodsListVH.class));

        // Threads already running CountdownTask are set aside, so exactly one new one can be
        // credited to opening 正在抢.
        Set<Thread> earlier = rushingCountdownThreads();
        tapTodayTab("正在抢");
        Set<Thread> rushing = rushingCountdownThreads();
        rushing.removeAll(earlier);
        assertEquals(1, rushing.size());
        assertTrue(countdowns(EveryListFragmentTest.class) > 0);

        // Destroying the activity must cancel every counted timer and let the new countdown thread
        // end; join waits up to three seconds for it.
        app.pause().stop().destroy();
        assertEquals(0, countdowns(EveryGoodsListVH.class));
        assertEquals(0, countdowns(EveryListFragmentTest.class));
        Thread thread = rushing.iterator().next();
        thread.join(3000);
        assertFalse(thread.isAlive());
    }

    private void startApp() {
        AppRun.server();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
    }

    /** Taps the Today tab of that name (starting the app first if needed); its page. */
    private android.support.v4.app.Fragment tapTodayTab(String name) {
        if (activity == null) {
            startApp();
        }
        IndexTodayNewsFragment today = (IndexTodayNewsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("index_tab_0");
        // The strip's first child holds one TextView per tab. The code relies on their order
        // matching the today pager's adapter, so the index of the matching text is also the index
        // of the page.
        ViewGroup tabs = (ViewGroup) today.getCustomTabLayout().getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(name)) {
                tabs.getChildAt(i).performClick();
                AppRun.settle();
                return ((BaseFragmentAdapter) today.getViewPager().getAdapter()).getItem(i);
            }
        }
        // Reached only when no tab's text equals name exactly.
        throw new AssertionError("no Today tab " + name);
    }

    /** A page of 每日半价's pager: 0 正在抢, 1 即将开抢. */
    private static View page(int index) {
        // This reads EveryRushingFragment's static viewPager, so it is valid only once 每日半价 has
        // been shown.
        return ((BaseFragmentAdapter) EveryRushingFragment.viewPager.getAdapter()).getItem(index).getView();
    }

    /** Moves the clock on: the timers catch up in one step, then tick (10 ms) through the last two seconds. */
    private static void passSeconds(long seconds) {
        // The end is fixed before the jump, which stops two seconds short. For example,
        // passSeconds(31) jumps 29 s and then idles the main looper in 200 steps of 10 ms: timers
        // that fell due in the jump run at the first idle, and later ticks run near their own
        // times.
        long end = SystemClock.elapsedRealtime() + seconds * 1000;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds - 2));
        while (SystemClock.elapsedRealtime() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only attached children that have a goods-name view are kept, so rows of other kinds are
     * skipped and rows not laid out are never seen.
     */
    private static List<View> goodsRows(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.item_tv_every_rush_goods_name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static long secondsLeft(View row) {
        // The three countdown fields are read as numbers, e.g. 01, 02 and 03 give 3600 + 120 + 3 =
        // 3723 seconds. A field that is not a number throws.
        return Long.parseLong(text(row, R.id.item_countdown_view_tv_hour)) * 3600
                + Long.parseLong(text(row, R.id.item_countdown_view_tv_minute)) * 60
                + Long.parseLong(text(row, R.id.item_countdown_view_tv_second));
    }

    private static String status(View row) {
        return text(row, R.id.item_tv_every_rush_goods_status);
    }

    private static List<String> statuses(List<View> rows) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            out.add(status(row));
        }
        return out;
    }

    private static List<String> names(List<View> rows) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            out.add(text(row, R.id.item_tv_every_rush_goods_name));
        }
        return out;
    }

    private static List<String> labels(List<View> rows) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            out.add(text(row, R.id.item_tv_round_tag));
        }
        return out;
    }

    /** The countdown timers that instances of `owner` started and that still run. */
    private static int countdowns(Class<?> owner) {
        int count = 0;
        // A running CountDownTimer keeps one pending message for its handler. Walking the main
        // looper's queue through the hidden mMessages and next fields and counting such messages
        // therefore counts live timers.
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
            Handler target = message.getTarget();
            // The handler class is nested in CountDownTimer, and its this$0 is the timer. The
            // timer's class is nested in owner when owner's code declared it.
            if (target != null && target.getClass().getEnclosingClass() == CountDownTimer.class
                    && ReflectionHelpers.getField(target, "this$0").getClass().getEnclosingClass() == owner) {
                count++;
            }
        }
        return count;
    }

    /** The threads running 正在抢's countdown. */
    private static Set<Thread> rushingCountdownThreads() {
        Set<Thread> out = new HashSet<>();
        // A snapshot of every live thread's stack is scanned for a CountdownTask frame; a set
        // keeps each thread once, however many such frames it has.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(RushingPresenter.class.getName() + "$CountdownTask")) {
                    out.add(thread.getKey());
                }
            }
        }
        return out;
    }

    /** The label "HH:00" of the round `offset` hours from the current one (GMT+8). */
    private static String round(int offset) {
        SimpleDateFormat format = new SimpleDateFormat("HH:00");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // offset * 3600000L is long arithmetic, so the product cannot overflow an int. For
        // example, 23:40 in GMT+8 with offset 1 gives 00:00.
        return format.format(new Date(System.currentTimeMillis() + offset * 3600000L));
    }
}
