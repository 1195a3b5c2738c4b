/*
 * Drives the search screen through its own views: a query typed into the search box and the search
 * button tapped, with `AppRun.settle()` run after each action so the answers are in before the
 * assertions. The first test reaches the screen the way a person does, through the Today page's
 * search bar. The others build it directly. All three call `AppRun.server()` before building an
 * activity, so every request in them goes to that server.
 */
package com.belnerix.shoppingguide.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belnerix.shoppingguide.AppRun;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The launch intent the Index page starts is fed to `Robolectric.buildActivity`, so the search
     * screen runs with the extras a real tap would give it.
     */
    @Test
    public void searchFromTodayShowsHitsAndHotPicksWhenFew() {
        AppRun.server();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        index.findViewById(R.id.linear_title_search_rec).performClick();
        // `getNextStartedActivity` hands over the intent the tap started, which was only recorded
        // and not run.
        Intent intent = shadowOf(index).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_search);
        searchFor(search, "纯棉");
        // A query with many hits (16 here) fills the list and keeps the header with its hot picks
        // hidden.
        assertEquals(16, results.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.scroll_header_search).getVisibility());
        assertTrue(AppRun.texts(results).contains("婴儿纯棉口水巾 10条"));

        // Running a second query on the same screen checks that the list and header are replaced,
        // not added to.
        searchFor(search, "保温杯");
        assertEquals(3, results.getAdapter().getItemCount());
        // With only 3 hits the header comes back, along with its reminder row and a row of 4 hot
        // picks.
        assertEquals(View.VISIBLE, search.findViewById(R.id.scroll_header_search).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_heard_sear_remind).getVisibility());
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.recycler_header_search);
        assertEquals(4, hot.getAdapter().getItemCount());
        assertTrue(AppRun.texts(hot).contains("纯棉T恤 男士短袖圆领"));

        // Tapping the first hot pick starts a page whose `EXTRA_URL` holds that goods' detail
        // link.
        hot.getChildAt(0).performClick();
        AppRun.settle();
        assertEquals("https://detail.tmall.com/item.htm?id=5640004",
                shadowOf(search).getNextStartedActivity().getStringExtra(WebPageActivity.EXTRA_URL));
    }

    /**
     * The `h1000dp` screen is tall enough for several result rows to be laid out.
     * `findViewHolderForAdapterPosition` only returns holders for rows that are laid out.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aNewSearchShowsItsOwnPriceTagsSpacingAndHotPicks() {
        AppRun.server();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_search);
        searchFor(search, "螺蛳粉");
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.recycler_header_search);
        // Position 1 is a goods row of the 螺蛳粉 results, and its tags include 爆款.
        assertTrue(AppRun.texts(results.findViewHolderForAdapterPosition(1).itemView).contains("爆款"));
        // The first hot pick's top is kept, so the next search can show the header spacing is
        // unchanged.
        int hotTop = hot.getChildAt(0).getTop();

        searchFor(search, "保温杯");
        String row = AppRun.texts(results.findViewHolderForAdapterPosition(1).itemView).toString();
        assertTrue(row, row.contains("膳魔师保温杯 500ml") && row.contains("券后¥") && !row.contains("爆款"));
        // The 保温杯 row shows its own title and price label, and no tag left from the last search.
        // The hot picks sit where they did.
        assertEquals(hotTop, hot.getChildAt(0).getTop());

        // an answer without hot picks: the last search's are gone
        AppRun.answerAll("{\"status\":0,\"data\":{\"list\":[],\"hot\":[],\"title_tag\":[]}}");
        // `answerAll` makes every request get the empty answer. The `finally` block restores the
        // normal server even if the search throws, so the next test is not affected.
        try {
            searchFor(search, "保温杯");
        } finally {
            AppRun.server();
        }
        // An answer with an empty `hot` list leaves the hot picks adapter at 0 rows, and no
        // earlier picks remain.
        assertEquals(0, hot.getAdapter().getItemCount());
    }

    /**
     * A first search succeeds so there are result rows to tap. Only then is the server taken down.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aFailedSearchOrDetailRequestSaysSo() {
        AppRun.server();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_search);
        searchFor(search, "保温杯");
        AppRun.serverDown();
        try {
            searchFor(search, "纯棉");
            // The failed search gives exactly one toast.
            assertEquals(1, ShadowToast.shownToastCount());
            // The row still on screen is from the earlier 保温杯 search. Tapping it sends a detail
            // request, which also fails.
            results.findViewHolderForAdapterPosition(1).itemView.performClick();
            AppRun.settle();
        } finally {
            AppRun.server();
        }
        // Two toasts in total, one per failed request. The latest toast carries the network
        // message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("网络似乎不太顺畅,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the keyword, taps the search button and lets the request and its answer run. Each call
     * replaces the previous query.
     */
    private static void searchFor(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.edit_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        AppRun.settle();
    }
}
