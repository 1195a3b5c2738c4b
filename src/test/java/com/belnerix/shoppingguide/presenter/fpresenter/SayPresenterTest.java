/*
 * Robolectric tests of the editor-say tab. The first test checks that the web view loads the
 * server's editor-say page, that the page's first text is the tab title, that pulling to refresh
 * reloads the page once, and that back steps through web history. The second test checks that
 * taking the activity down to destroy destroys the web view and clears the fragment's reference to
 * it.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.dataoke.shoppingguide.app689352.R;

import im.delight.android.webview.AdvancedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SayPresenterTest {

    @Test
    public void editorSayTabLoadsTheConfigPageReloadsAndGoesBack() {
        String page = AppRun.server().url() + "page/editor-say";
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_editor_say).performClick();
        AppRun.settle();
        IndexEditorSayFragment fragment = (IndexEditorSayFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("index_tab_3");
        ShadowWebView web = shadowOf(fragment.getWebView());
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals("小编说", AppRun.texts(fragment.getView()).get(0));

        // No settle follows, so setting refreshing must trigger the reload at once.
        fragment.getSwipeToLoadLayout().setRefreshing(true);
        assertEquals(1, web.getReloadInvocations());

        // Two history entries give the back key a previous page to return to.
        web.pushEntryToHistory(page);
        web.pushEntryToHistory(AppRun.server().url() + "page/about");
        // True means the activity took the back key for web history instead of closing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(page, fragment.getWebView().getUrl());
    }

    @Test
    public void leavingTheAppDestroysTheEditorSayPage() {
        AppRun.server();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tv_index_tab_editor_say).performClick();
        AppRun.settle();
        IndexEditorSayFragment fragment = (IndexEditorSayFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("index_tab_3");
        AdvancedWebView web = fragment.getWebView();
        // finish() comes first, as when the user leaves, before the controller drives the
        // lifecycle down to destroy.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
        // The fragment must drop its reference once the web view is destroyed.
        assertNull(fragment.getWebView());
    }
}
