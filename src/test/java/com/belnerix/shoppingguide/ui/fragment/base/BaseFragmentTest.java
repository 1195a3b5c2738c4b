/*
 * Robolectric tests of the page lifecycle that NineNineListFragment pages get from BaseFragment,
 * driven by taps on a real IndexActivity. A page the pager has built stays empty until it is
 * shown. Switching inner tabs, or leaving the outer tab, flips isVisibleToUser and the static
 * visibleTab flag. BaseFragment's static activity field outlives the removal of one page and is
 * cleared only when the host is destroyed. Each test calls AppRun.server() before the activity
 * starts, and AppRun.settle() after each tap, before asserting.
 */
package com.belnerix.shoppingguide.ui.fragment.base;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.fragment.NineNineListFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void aPageLoadsWhenFirstShownNotBeforeAndIsToldWhenLeft() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine_nine).performClick();
        AppRun.settle();
        // The child manager holds the pages; index 0 is the page shown first and index 1 its
        // neighbour, as the asserts below bear out.
        Fragment nineTab = activity.getSupportFragmentManager().findFragmentByTag("index_tab_1");
        NineNineListFragment first = (NineNineListFragment) nineTab.getChildFragmentManager().getFragments().get(0);
        NineNineListFragment second = (NineNineListFragment) nineTab.getChildFragmentManager().getFragments().get(1);
        assertTrue(IndexNineNineFragment.visibleTab);
        assertTrue(first.isVisibleToUser);
        assertEquals(10 + 1, first.getRecyclerView().getAdapter().getItemCount());
        // the pager made the second page's views, but nobody has seen it: nothing loaded
        assertTrue(second.isPrepared);
        assertFalse(second.isVisibleToUser);
        // A null adapter shows that no load ran for a page that was built but never seen.
        assertNull(second.getRecyclerView().getAdapter());

        ((ViewGroup) ((ViewGroup) nineTab.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0))
                .getChildAt(1).performClick();
        // The tap went to the second tab view in the strip's inner row; only after it does the
        // second page load.
        AppRun.settle();
        assertFalse(first.isVisibleToUser);
        assertTrue(second.isVisibleToUser);
        assertEquals(10 + 1, second.getRecyclerView().getAdapter().getItemCount());

        activity.findViewById(R.id.tv_index_tab_today).performClick();
        AppRun.settle();
        assertFalse(IndexNineNineFragment.visibleTab);
        assertFalse(second.isVisibleToUser);
    }

    @Test
    public void theHostIsLetGoOnceItIsFinishedButNotWhenOnePageGoes() {
        AppRun.server();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        activity.findViewById(R.id.tv_index_tab_nine_nine).performClick();
        AppRun.settle();
        Fragment nineTab = activity.getSupportFragmentManager().findFragmentByTag("index_tab_1");
        // commitNow runs the removal and the page's teardown at once, so the assert sees their
        // effect without settling.
        nineTab.getChildFragmentManager().beginTransaction()
                .remove(nineTab.getChildFragmentManager().getFragments().get(1)).commitNow();
        assertSame(activity, BaseFragment.activity); // the other pages still use it

        activity.finish();
        // The static field is expected to be null only after the full pause, stop and destroy.
        controller.pause().stop().destroy();
        assertNull(BaseFragment.activity);
    }
}
