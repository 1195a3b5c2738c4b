/*
 * Opens the 预告 tab and checks the two-column grid, paging and the footer. A data observer keeps
 * its own count of rows from the adapter's change notifications, so after page 2 arrives the test
 * can tell whether the adapter announced every row it added. `child` finds a laid-out row by a
 * text it contains.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.WebPageActivity;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForecastFragmentTest {

    @Test
    public void forecastPagesFillTwoColumnsAndTheFooterKeepsItsOwnRow() {
        ForecastFragment page = AppRun.openTodayPage("预告", ForecastFragment.class);
        final RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.swipe_target);
        final int[] told = {list.getAdapter().getItemCount()}; // the rows the list was told of
        // `onChanged` resets the count to the adapter's total, and `onItemRangeInserted` adds the
        // inserted count. For example, 8 rows told, then a 9-row insert gives 17.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = list.getAdapter().getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        // The first two goods share a row: same top, and the second starts at half the list's
        // width.
        View first = child(list, "小米充电宝 20000mAh"), second = child(list, "三只松鼠坚果礼盒 1.5kg");
        assertEquals(first.getTop(), second.getTop());
        assertEquals(list.getWidth() / 2, second.getLeft());

        list.scrollBy(0, 10000); // down to the footer: page 2 comes after page 1's last row
        AppRun.settle();
        List<String> shown = AppRun.texts(list);
        assertTrue(shown.indexOf("李宁跑步鞋 赤兔5") > shown.indexOf("美的电热水壶 1.7L"));
        // The count built from notifications matches the adapter's real count, so the inserted
        // page was announced.
        assertEquals(list.getAdapter().getItemCount(), told[0]);

        list.scrollBy(0, 10000); // 9 goods: the last one alone, the footer on the row below, full width
        AppRun.settle();
        View last = child(list, "九阳豆浆机 DJ13B"), footer = child(list, "— 已全部加载 —");
        // With 9 goods the ninth starts a new row in the left column. The footer is below it and
        // spans the full width rather than one column.
        assertEquals(0, last.getLeft());
        assertTrue(footer.getTop() >= last.getBottom());
        assertEquals(list.getWidth(), footer.getWidth());

        last.performClick();
        AppRun.settle();
        assertEquals("https://detail.tmall.com/item.htm?id=5680009", shadowOf(page.getActivity()).getNextStartedActivity()
                .getStringExtra(WebPageActivity.EXTRA_URL));
    }

    /**
     * Looks only at children currently attached to the list. A row scrolled off screen is not
     * found and fails the test with the missing text.
     */
    private static View child(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("not shown: " + text);
    }
}
