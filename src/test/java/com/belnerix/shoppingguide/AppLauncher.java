/*
 * A Robolectric run that starts the app on the stub API server. It taps each of the five bottom
 * tabs in order and prints each tab's label with the visible texts of the content frame. It then
 * returns to the first tab and renders the whole window into a PNG under target/. Native graphics
 * mode is what makes the drawn bitmap hold real pixels.
 */
package com.belnerix.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app689352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (README): IndexActivity against the API stand-in; prints each tab, writes a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Bottom-tab ids in display order. The first entry is also the tab reopened before the
     * screenshot.
     */
    private static final int[] TABS = {R.id.tv_index_tab_today, R.id.tv_index_tab_nine_nine,
            R.id.tv_index_tab_ddq, R.id.tv_index_tab_editor_say, R.id.tv_index_tab_personal};

    @Test
    public void start() throws Exception {
        // server() starts the stub once and sets the shopguide.api property, so it runs before the
        // activity is built.
        System.out.println("API stand-in: " + AppRun.server().url());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View content = activity.findViewById(R.id.frame_index_content);
        for (int tab : TABS) {
            activity.findViewById(tab).performClick();
            // Lets each tab's background requests answer before its texts are read.
            AppRun.settle();
            System.out.println("== " + ((android.widget.TextView) activity.findViewById(tab)).getText()
                    + ": " + AppRun.texts(content));
        }
        // Goes back to the first tab so the image shows the opening screen.
        activity.findViewById(TABS[0]).performClick();
        AppRun.settle();
        View root = activity.getWindow().getDecorView();
        // Without a real window, the decor view is measured and laid out by hand at 1080x1920
        // before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist. The stream closes even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("first screen: target/first-screen.png");
    }
}
