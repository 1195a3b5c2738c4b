/*
 * Opens the 全部分类 tab of the Today page. It checks that the first row is a goods row in title,
 * price-label, price order, and that scrolling to the end twice loads two more pages.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.belnerix.shoppingguide.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Test
    public void allCategoriesTabShowsTheGoodsOfEveryCategory() {
        RecyclerView list = AppRun.openTodayPage("全部分类", CategoryFragment.class).getRecyclerView();
        // The first three texts of the list are the first goods' title, its 券后¥ label and its
        // price.
        assertEquals(Arrays.asList("加厚珊瑚绒毛巾 2条装", "券后¥", "9.9"), AppRun.texts(list).subList(0, 3));

        // `AppRun.scrollToEnd` returns the adapter count. It is 20 goods and one trailing row
        // after the first page load, then 25 and one after the next.
        assertEquals(20 + 1, AppRun.scrollToEnd(list));
        assertEquals(25 + 1, AppRun.scrollToEnd(list));
        assertTrue(AppRun.texts(list).contains("洗脸巾 一次性 3卷"));
    }
}
