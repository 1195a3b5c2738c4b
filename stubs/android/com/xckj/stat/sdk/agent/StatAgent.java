// Stand-in for the xckj statistics SDK agent (not public): page, fragment and event hits are only logged.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public final class StatAgent {
    private static final String TAG = "StatAgent";

    private StatAgent() {}

    public static void onPageStart(String page) { Log.d(TAG, "pageStart " + page); }

    public static void onPageEnd() { Log.d(TAG, "pageEnd"); }

    public static void onFragmentStart(String fragment) { Log.d(TAG, "fragmentStart " + fragment); }

    public static void onFragmentEnd() { Log.d(TAG, "fragmentEnd"); }

    public static void onEvent(Context context, String eventId, String label) { Log.d(TAG, "event " + eventId + " " + label); }
}
