/*
 * Robolectric tests of the Today tab on the stub API server. The first test starts with the API
 * unreachable and expects the error layout. It then points back at the server, taps reload, and
 * checks the tab strip's labels and that picking the fourth drop-down grid entry moves the pager
 * to page 3. The second test checks the hot-word title and that the float ad opens a web page
 * whose url depends on the hour.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.activity.WebPageActivity;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsPresenterTest {

    /**
     * The server's data follows the current hour, so each test first waits out an hour's last
     * minute to avoid seeing the hour turn.
     */
    @Before
    public void clearOfTheHourTurn() throws InterruptedException {
        AppRun.clearOfTheHourTurn();
    }

    @Test
    public void tabListErrorThenReloadShowsServerTabsAndTheGridJumps() throws Exception {
        AppRun.server();
        // The property now names a closed loopback port, so the tab-list request made during setup
        // fails.
        AppRun.serverDown();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        View error = activity.findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Restores the property before reload so the retried request reaches the server.
        AppRun.server();
        activity.findViewById(R.id.btn_error_reload).performClick();
        AppRun.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(Arrays.asList("上新", "女装", "美食", "每日半价", "限时秒杀", "秒杀场次", "正在抢", "九块九精选", "全部分类", "小编推荐", "预告"),
                AppRun.texts(activity.findViewById(R.id.custom_smart_text_tab)));

        activity.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        AppRun.settle();
        // Grid position 3 carries the fourth label of the strip, so the click at position 3 is
        // expected to select pager page 3.
        assertEquals("每日半价", ((TextView) grid.getAdapter().getView(3, null, grid)).getText().toString());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        AppRun.settle();
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
    }

    @Test
    public void titleBarShowsTheHotWordAndTheFloatAdOpensItsPage() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRun.settle();
        assertEquals("纯棉", ((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());

        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        // The expected url is picked by the hour in GMT+8: before 12 the morning page, from 12 on
        // the evening page.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).get(Calendar.HOUR_OF_DAY);
        assertEquals(hour < 12 ? "https://act.shopguide.example/ad/morning" : "https://act.shopguide.example/ad/evening",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebPageActivity.EXTRA_URL));
    }
}
