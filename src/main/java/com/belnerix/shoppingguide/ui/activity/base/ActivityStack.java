/*
 * Keeps a process-wide list of live activities. The base activity classes add to it on create and
 * remove from it on destroy, so finishAllActivities can close every tracked screen except
 * IndexActivity instances.
 */
package com.belnerix.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.belnerix.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 描述：Activity管理类
 */
public class ActivityStack {
    /**
     * A shared static list kept in creation order; an ArrayList accepts the same activity twice,
     * and remove drops only its first occurrence.
     */
    public static List<Activity> activities = new ArrayList<Activity>();

    /**
     * Activities already finishing are skipped; IndexActivity instances are logged but left open.
     */
    public static void finishAllActivities() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                LogUtil.log("FI_AC", activity + "");
                if (!(activity instanceof IndexActivity)) {
                    activity.finish();
                }
            }
        }
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
        LogUtil.log("ADD_AC", activity + "");
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        LogUtil.log("RE_AC", activity + "");
    }
}
