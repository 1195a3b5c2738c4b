/*
 * Tests the 小编推荐 feed on the Today page: liking and unliking a post, a failed like, loading
 * yesterday's posts, and what happens when a second feed is opened and then left. `isRed` reads a
 * real pixel of the like icon, which native graphics make possible. `storedLike` reads the like
 * straight from the app's database. The helpers take the first post at adapter position 1, below
 * the banner header.
 */
package com.belnerix.shoppingguide.ui.fragment;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnerix.shoppingguide.AppRun;
import com.belnerix.shoppingguide.adapter.holder.XbtjFooterVH;
import com.belnerix.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.belnerix.shoppingguide.persistence.XbtjLikeStoreImpl;
import com.belnerix.shoppingguide.presenter.apresenter.PresenterHelper;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * `GraphicsMode.NATIVE` makes `View.draw` put real pixels into a bitmap, which `isRed` depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h3000dp") // the whole feed on one screen
public class XbtjFragmentTest {

    /**
     * Yesterday's posts are absent until 加载昨日 is tapped, and then they appear after today's.
     */
    @Test
    public void feedShowsTodaysPostsAndLoadsYesterdays() {
        RecyclerView feed = openFeed();
        List<String> texts = AppRun.texts(feed);
        assertTrue(texts.contains("蓝月亮洗衣液 3kg+1kg"));
        assertTrue(texts.contains("乐扣乐扣保温杯 500ml"));
        assertFalse(texts.contains("小熊电煮锅 1.2L"));

        AppRun.tap(feed, "加载昨日");
        AppRun.settle();
        texts = AppRun.texts(feed);
        assertTrue(texts.indexOf("小熊电煮锅 1.2L") > texts.indexOf("乐扣乐扣保温杯 500ml"));
    }

    /**
     * The test likes and then unlikes the first post (rid 3001), checking the count, the icon
     * colour and the stored value after each tap.
     */
    @Test
    public void likeRaisesTheCountAndIsStoredUnlikeLowersIt() {
        RecyclerView feed = openFeed();
        long count = Long.parseLong(praiseNum(feed).getText().toString());
        // The spacing is taken before any tap, so it can be compared after the post is bound
        // again.
        int gap = picGap(feed);
        praise(feed).performClick();
        AppRun.settle();
        assertEquals("" + (count + 1), praiseNum(feed).getText().toString());
        assertTrue(isRed(praise(feed)));
        // The like is stored for rid 3001 with `is_like` set to 1, and unliking sets it to 0.
        assertEquals(1, storedLike("3001"));

        praise(feed).performClick();
        AppRun.settle();
        assertEquals("" + count, praiseNum(feed).getText().toString());
        assertFalse(isRed(praise(feed)));
        assertEquals(0, storedLike("3001"));
        assertEquals(gap, picGap(feed)); // the post was bound again on each: its pictures keep their spacing
    }

    /**
     * A like sent while the server is down leaves the count, the icon and the database as they
     * were.
     */
    @Test
    public void failedLikePutsTheIconBack() {
        RecyclerView feed = openFeed();
        String count = praiseNum(feed).getText().toString();
        AppRun.serverDown();
        try {
            praise(feed).performClick();
            AppRun.settle();
        } finally {
            AppRun.server();
        }
        assertEquals(count, praiseNum(feed).getText().toString());
        assertFalse(praise(feed).getDrawable() instanceof GifDrawable); // the like animation is gone
        assertFalse(isRed(praise(feed)));
        // No row is stored for the post at all, so `storedLike` returns -1.
        assertEquals(-1, storedLike("3001"));
    }

    /**
     * Keeps the first feed's header and footer holders, then opens the page again. Each holder's
     * fields must still point at views inside its own `itemView`.
     */
    @Test
    public void aSecondFeedLeavesTheFirstOnesViewsAndALeftFeedIsLetGoThenLoadsAgain() {
        RecyclerView first = openFeed();
        XbtjHeaderVH header = (XbtjHeaderVH) first.findViewHolderForAdapterPosition(0);
        XbtjFooterVH footer = (XbtjFooterVH) first.findViewHolderForAdapterPosition(first.getAdapter().getItemCount() - 1);
        XbtjFragment page = AppRun.openTodayPage("小编推荐", XbtjFragment.class); // the app started again
        // `assertSame` checks identity: the first feed's holders were not given views from the
        // second feed.
        assertSame(header.itemView.findViewById(R.id.banner_header_xbtj), header.banner);
        assertSame(footer.itemView.findViewById(R.id.item_xbtj_btn_load_yesterday), footer.loadYesterdayButton);

        View window = page.getActivity().getWindow().getDecorView();
        AppRun.tap(window, "上新"); // far from 小编推荐: its view is destroyed
        AppRun.settle();
        // After the tap on the distant 上新 tab, the fragment has no view, and
        // `PresenterHelper.feed` is cleared with it.
        assertNull(page.getView());
        assertNull(PresenterHelper.feed);

        // Coming back creates the view again. 加载昨日 still works, so the feed was set up anew.
        AppRun.tap(window, "小编推荐");
        AppRun.settle();
        RecyclerView feed = (RecyclerView) page.getView().findViewById(R.id.swipe_target);
        AppRun.tap(feed, "加载昨日");
        AppRun.settle();
        assertTrue(AppRun.texts(feed).contains("小熊电煮锅 1.2L"));
    }

    /**
     * Opens the Today page at 小编推荐 and returns its list, found by the shared `swipe_target` id.
     */
    private static RecyclerView openFeed() {
        return (RecyclerView) AppRun.openTodayPage("小编推荐", XbtjFragment.class).getView().findViewById(R.id.swipe_target);
    }

    // the first post (rid 3001), below the banner header
    private static View firstPost(RecyclerView feed) {
        // Position 0 is the banner header, so 1 is the first post.
        return feed.findViewHolderForAdapterPosition(1).itemView;
    }

    /** The space the first post's goods pictures keep to their right. */
    private static int picGap(RecyclerView feed) {
        // The goods pictures are a nested list inside the post row.
        RecyclerView pics = (RecyclerView) firstPost(feed).findViewById(R.id.item_xbtj_recycler_goods_pic);
        View pic = pics.getChildAt(0);
        // `getDecoratedRight` includes the right inset the item decorations add, so subtracting
        // the view's own right leaves that inset alone.
        return pics.getLayoutManager().getDecoratedRight(pic) - pic.getRight();
    }

    private static ImageView praise(RecyclerView feed) {
        return (ImageView) firstPost(feed).findViewById(R.id.item_xbtj_img_praise);
    }

    private static TextView praiseNum(RecyclerView feed) {
        return (TextView) firstPost(feed).findViewById(R.id.item_xbtj_tv_praise_num);
    }

    /** Whether the icon shows zan_selected (red) rather than zan_default (grey), once its cross-fade is over. */
    private static boolean isRed(ImageView icon) {
        // Runs the main looper one second ahead, so the icon's cross-fade has finished before it
        // is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        int color = bitmap.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
        // The centre pixel counts as red when its red channel exceeds green by more than 100. Pure
        // red (255, 0, 0) gives 255, and an even grey such as (150, 150, 150) gives 0.
        return Color.red(color) - Color.green(color) > 100;
    }

    /** is_like kept in the app's database for the post, -1 when none. */
    private static int storedLike(String rid) {
        // The rid is passed as a bound argument of the query.
        Cursor cursor = new XbtjLikeStoreImpl().getReadableDatabase()
                .rawQuery("SELECT is_like FROM xbtj_like WHERE rid = ?", new String[]{rid});
        try {
            // Only the first matching row is read. The cursor is closed in `finally` even if
            // reading throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
