/*
 * Writes debug-level log lines, under a fixed default tag or a given one.
 */
package com.belnerix.shoppingguide.util.log;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.d.
        Log.d(tag, String.valueOf(msg));
    }
}
