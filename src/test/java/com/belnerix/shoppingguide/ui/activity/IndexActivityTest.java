/*
 * Robolectric tests of IndexActivity's bottom tabs. The first test taps each of the five tabs,
 * checks its label, and checks that exactly one top-level fragment of the expected class is
 * visible. The second test opens the nine-nine tab, taps the rush-buy tab and finishes before the
 * rounds answer. It then destroys the activity while collecting uncaught exceptions. It expects no
 * exceptions, the activity gone from ActivityStack, and the static view references exposed by the
 * tab fragments set to null.
 */
package com.belnerix.shoppingguide.ui.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.base.ActivityStack;
import com.belnerix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void fiveTabsEachShowTheirFragment() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        int[] tabs = {R.id.tv_index_tab_today, R.id.tv_index_tab_nine_nine, R.id.tv_index_tab_ddq,
                R.id.tv_index_tab_editor_say, R.id.tv_index_tab_personal};
        String[] texts = {"今日", "九块九", "咚咚抢", "小编说", "个人中心"};
        Class<?>[] shown = {IndexTodayNewsFragment.class, IndexNineNineFragment.class, IndexDdqFragment.class,
                IndexEditorSayFragment.class, IndexPersonalFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = (TextView) activity.findViewById(tabs[i]);
            assertEquals(texts[i], tab.getText().toString());
            tab.performClick();
            AppRun.settle();
            List<Class<?>> visible = new ArrayList<>();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // getFragments can hold null slots, so they are skipped. Hidden tabs fail
                // isVisible.
                if (fragment != null && fragment.isVisible()) {
                    visible.add(fragment.getClass());
                }
            }
            // Exactly one visible fragment means switching tabs hides the previous one.
            assertEquals(1, visible.size());
            assertEquals(shown[i], visible.get(0));
        }
    }

    @Test
    public void closingTheAppWhileRoundsLoadReleasesTheTabsViewsAndLeavesTheStack() {
        AppRun.server();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        AppRun.settle();
        assertTrue(ActivityStack.activities.contains(controller.get()));
        // Opening nine-nine first creates its fragment, so its float button reference must be
        // released too.
        controller.get().findViewById(R.id.tv_index_tab_nine_nine).performClick();
        AppRun.settle();
        // No settle follows, so the rounds request is still pending when the screen closes.
        controller.get().findViewById(R.id.tv_index_tab_ddq).performClick();
        controller.get().finish();
        // the rounds' answer comes after the screen is gone: no crash
        assertEquals("[]", AppRun.crashesOf(() -> {
            controller.pause().stop().destroy();
            AppRun.settle();
        }).toString());
        assertFalse(ActivityStack.activities.contains(controller.get()));
        // These static references must be null after destroy, or they would still hold the closed
        // screen's views.
        assertNull(IndexTodayNewsFragment.viewPager);
        assertNull(IndexTodayNewsFragment.getRelativeFloatBtn());
        assertNull(IndexNineNineFragment.getFloatBtnLayout());
        assertNull(IndexDdqFragment.getFloatBtnLayout());
        assertNull(IndexDdqFragment.getTabLayout());
    }
}
