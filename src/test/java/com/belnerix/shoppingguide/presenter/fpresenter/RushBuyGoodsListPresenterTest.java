/*
 * Robolectric tests of the rush-buy tab's per-round goods pages. The first test checks the current
 * round's goods and that tapping one opens its detail url. It then checks that the last round
 * shows the empty view, and that a round first loaded while the API is unreachable shows the error
 * layout and recovers on reload. The second test checks that binding the current round's header
 * again leaves banner dots only on that round's own page. Helpers find a round's page through its
 * tab item, and repeat settle until a condition holds.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.activity.WebPageActivity;
import com.belnerix.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * findViewHolderForAdapterPosition only finds laid-out cells, and the 1000dp screen height lays
 * out more of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RushBuyGoodsListPresenterTest {

    @Before
    public void clearOfTheHourTurn() throws InterruptedException {
        AppRun.clearOfTheHourTurn();
    }

    @Test
    public void roundsShowTheirGoodsOrTheEmptyViewAndAFailedLoadOffersReload() {
        String api = AppRun.server().url();
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        final IndexDdqFragment ddq = (IndexDdqFragment) activity.getSupportFragmentManager().findFragmentByTag("index_tab_2");
        // This footer text appears once the current round's list has loaded to its end.
        assertTrue(settled(() -> shows(ddq.getView(), "本场次商品已经加载完毕啦 ￣O￣)ノ")));

        // the current round (under way): its goods; a tap opens the goods' detail page
        View current = round(ddq, ddq.getViewPager().getCurrentItem());
        // Joins every visible text of the page so both goods names can be searched at once.
        String shown = AppRun.texts(current).toString();
        assertTrue(shown, shown.contains("小熊酸奶机 1L") && shown.contains("双立人不锈钢炒锅 30cm"));
        RecyclerView list = (RecyclerView) current.findViewById(R.id.swipe_target);
        // Position 0 holds the round's header (the second test rebinds it), so position 2 is a
        // goods cell.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The peek leaves the intent queued, so the get below still reads it.
        assertTrue(settled(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("https://detail.tmall.com/item.htm?id=5690005",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebPageActivity.EXTRA_URL));

        // the last round has no goods: the empty view
        ViewGroup tabs = (ViewGroup) IndexDdqFragment.getTabLayout().getChildAt(0);
        // The strip's first child holds one view per round. Child 6 is the last of the seven
        // rounds.
        tabs.getChildAt(6).performClick();
        assertTrue(settled(() -> shows(round(ddq, 6), "本场次暂无商品，去看看其他场次吧")));

        // a coming round not yet loaded while the server can't be reached: the error layout, and reload recovers
        AppRun.serverDown();
        // Round 5 has not been loaded yet, so its first request goes to the closed port.
        tabs.getChildAt(5).performClick();
        final View next = round(ddq, 5);
        boolean failed = settled(() -> shows(next, "网络似乎不太顺畅,请检查网络"));
        // Restores the property before asserting, so a failed assertion cannot leave later tests
        // pointed at the closed port.
        System.setProperty("shopguide.api", api);
        assertTrue(failed);
        // The reload runs with the restored property and should fill the page with that round's
        // goods.
        next.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(settled(() -> shows(next, "得力A4打印纸 70g 5包")));
        // The error text must be gone, not just joined by the goods.
        assertFalse(shows(next, "网络似乎不太顺畅,请检查网络"));
    }

    @Test
    public void aRoundsHeaderBoundAgainKeepsItsBannersOnItsOwnPage() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        final IndexDdqFragment ddq = (IndexDdqFragment) activity.getSupportFragmentManager().findFragmentByTag("index_tab_2");
        // Waits until the current round's page has loaded fully.
        assertTrue(settled(() -> shows(ddq.getView(), "本场次商品已经加载完毕啦 ￣O￣)ノ")));
        // the round before the current one (one banner) loads after it
        ((ViewGroup) IndexDdqFragment.getTabLayout().getChildAt(0)).getChildAt(2).performClick();
        // Loads round 2 after round 3, so both pages exist before round 3's header is rebound.
        assertTrue(settled(() -> shows(round(ddq, 2), "雀巢咖啡 1+2原味 90条")));

        // the current round's header bound again, as when its list scrolls back to the top
        RecyclerView list = (RecyclerView) round(ddq, 3).findViewById(R.id.swipe_target);
        // Binds the header holder again at position 0, as a scroll back to the top would.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        // Round 3 shows two dots, one per banner. Round 2's single banner shows none, so dots
        // there would have come from round 3's rebind.
        assertEquals(2, dots(round(ddq, 3)));
        assertEquals(0, dots(round(ddq, 2)));
    }

    /** The dots under a round page's banner: one per banner when it has more than one. */
    private static int dots(View page) {
        ViewGroup banner = (ViewGroup) page.findViewById(R.id.item_rush_buy_header_banner);
        // The banner view's child 1 holds one child per dot.
        return ((ViewGroup) banner.getChildAt(1)).getChildCount();
    }

    private static boolean shows(View view, String text) {
        // Matches against the joined text list, so part of a longer text also counts.
        return AppRun.texts(view).toString().contains(text);
    }

    /** AppRun.settle() until done holds: on a busy machine an answer may take longer than one settle. */
    private static boolean settled(BooleanSupplier done) {
        // Each settle takes about a second (30 rounds of 30 ms), so this waits at most about 20
        // seconds. The last check gives the result.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            AppRun.settle();
        }
        return done.getAsBoolean();
    }

    private static View round(IndexDdqFragment ddq, int position) {
        for (Fragment page : ddq.getChildFragmentManager().getFragments()) {
            // Matches by identity with the shared tabItems entry, so the lookup does not depend on
            // the order of the child fragment list.
            if (((RushBuyGoodsListFragment) page).getIndicator() == IndexDdqFragment.tabItems.get(position)) {
                return page.getView();
            }
        }
        throw new AssertionError("no page for round " + position);
    }
}
