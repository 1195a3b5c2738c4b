/*
 * Robolectric tests of the personal-center tab. The helper opens IndexActivity on the stub server,
 * taps the personal tab and settles. One test seeds Glide's photo cache with a 5000-byte file. It
 * checks the shown version, the new-version notice and the cache size, then clears the cache and
 * expects 0 B. The other test taps each row and expects WebPageActivity on the server's page path
 * for that row, in a fixed order. It also checks that share starts a chooser carrying the share
 * text.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.view.View;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.ui.activity.WebPageActivity;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalPresenterImplTest {

    /**
     * Calls server() first so the activity's requests reach the stub server.
     */
    private IndexActivity showPersonalTab() {
        AppRun.server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        AppRun.settle();
        return activity;
    }

    @Test
    public void showsVersionNewVersionAndCacheSizeAndClearsTheCache() throws IOException {
        // The assertion below expects these 5000 bytes as 5.00 kB, so the shown size divides by
        // 1000, not 1024.
        File image = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "pic.0");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[5000]);
        }
        IndexActivity activity = showPersonalTab();
        // index_tab_4 is the fifth tab's fragment. Reading its view keeps other tabs' texts out of
        // the list.
        View tab = activity.getSupportFragmentManager().findFragmentByTag("index_tab_4").getView();
        List<String> texts = AppRun.texts(tab);
        assertTrue(texts.toString(), texts.contains("v1.0.0"));
        assertTrue(texts.toString(), texts.contains("5.00 kB"));
        assertTrue(texts.toString(), texts.contains("发现新版本 v1.1.0"));

        // The settle after the click lets the clear and the size refresh finish before the size is
        // checked again.
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(tab).contains("0 B"));
    }

    @Test
    public void eachRowOpensItsPage() {
        IndexActivity activity = showPersonalTab();
        int[] rows = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale,
                R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us, R.id.linear_personal_update};
        // Lines up with rows by index. Each expected url is the server url plus page/ and that
        // name, e.g. page/cart for the cart row.
        String[] pages = {"cart", "orders", "logistics", "after-sale", "footprints", "feedback", "service", "about", "download"};
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            AppRun.settle();
            // getNextStartedActivity removes the intent from the queue, so each pass reads the one
            // its own click started.
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(AppRun.server().url() + "page/" + pages[i], intent.getStringExtra(WebPageActivity.EXTRA_URL));
        }
        // No settle follows, so the click must start the chooser directly.
        activity.findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and its EXTRA_TEXT must equal
        // the share_text string.
        assertEquals(activity.getString(R.string.share_text),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
