/*
 * Robolectric tests of loading the rush-buy rounds. One test opens the tab and expects seven
 * rounds, with the pager on the round for the current hour in GMT+8 and that round's tab marked as
 * under way. The other test answers every request with an empty list and expects the loading view
 * to be gone.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RushRoundPresenterTest {

    @Before
    public void clearOfTheHourTurn() throws InterruptedException {
        AppRun.clearOfTheHourTurn();
    }

    @Test
    public void ddqTabLoadsTodaysRoundsFromTheStandIn() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        AppRun.settle();

        // The format drops the minutes, and the zone is GMT+8: 06:37 UTC gives 14:00.
        SimpleDateFormat format = new SimpleDateFormat("HH:00");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String now = format.format(new Date());
        assertEquals(7, IndexDdqFragment.tabItems.size());
        ViewPager pager = ((IndexDdqFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("index_tab_2")).getViewPager();
        int current = pager.getCurrentItem();
        assertEquals(now, IndexDdqFragment.tabItems.get(current).getRound());
        // The tab text joins the round time and its status with a newline.
        assertTrue(AppRun.texts(IndexDdqFragment.getTabLayout()).contains(now + "\n抢购中"));
    }

    @Test
    public void anEmptyRoundListStopsTheLoadingView() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Settles before switching answers, so only the rush-buy request gets the empty list.
        AppRun.settle();
        AppRun.answerAll("{\"status\":0,\"data\":[]}");
        try {
            activity.findViewById(R.id.tv_index_tab_ddq).performClick();
            AppRun.settle();
        } finally {
            // The finally restores the stub server even if the tap throws, so later tests are not
            // left on the one-answer server.
            AppRun.server();
        }
        IndexDdqFragment ddq = (IndexDdqFragment) activity.getSupportFragmentManager().findFragmentByTag("index_tab_2");
        assertEquals(View.GONE, ddq.getLoadingView().getVisibility());
    }
}
