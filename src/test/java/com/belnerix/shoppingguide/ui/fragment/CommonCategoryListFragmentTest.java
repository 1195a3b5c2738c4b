/*
 * Checks the 九块九精选 tab of the Today page: its first goods, the 10 goods of page one, re-sorting by
 * price, and paging until the footer says all is loaded.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.belnerix.shoppingguide.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonCategoryListFragmentTest {

    @Test
    public void nineChoiceTabShowsItsGoodsSortedAndPaged() {
        CommonCategoryListFragment page = AppRun.openTodayPage("九块九精选", CommonCategoryListFragment.class);
        RecyclerView list = page.getRecyclerView();
        assertEquals(Arrays.asList("加厚珊瑚绒毛巾 2条装", "券后¥", "9.9"), AppRun.texts(list).subList(0, 3));
        // 10 goods plus the footer row make 11.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // Tapping 价格 in the page's order view reloads the list sorted by price, cheapest first, so
        // the 3.9 goods leads.
        AppRun.tap(page.getOrderView(), "价格");
        AppRun.settle();
        assertEquals(Arrays.asList("除螨洗衣凝珠 试用装", "券后¥", "3.9"), AppRun.texts(list).subList(0, 3));

        // the second page: the three dearest, then nothing more
        assertEquals(13 + 1, AppRun.scrollToEnd(list));
        AppRun.scrollToEnd(list);
        // Position 12 is the 13th and last goods. `strip()` drops the leading space a title can
        // carry. Position 13 is the footer, and its only text is the all-loaded line.
        assertEquals("学生中性笔 12支", AppRun.texts(list.findViewHolderForAdapterPosition(12).itemView).get(0).strip());
        assertEquals("[— 已全部加载 —]", AppRun.texts(list.findViewHolderForAdapterPosition(13).itemView).toString());
    }
}
