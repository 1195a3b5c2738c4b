/*
 * Converts dp to pixels using the display density, and reads the screen size in pixels from the
 * display metrics.
 */
package com.belnerix.shoppingguide.util.common;

import android.content.Context;

/**
 * dp与px转换、屏幕尺寸
 */
public class DensityUtil {

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 15 dp at density 1.5
        // gives 22.5 + 0.5, which is 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        // This is the display height from the resource metrics, which can be smaller than the
        // physical screen when system bars are excluded.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
