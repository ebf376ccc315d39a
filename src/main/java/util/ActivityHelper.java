/*
 * Adds an activity to App.activityManager so it can later be finished together with the others;
 * register is another name for setup and adds the activity once per call.
 */
package util;

import android.app.Activity;

import cn.zaltador.main.App;

/**
 * 把页面记入 App.activityManager，以便之后统一结束
 */
public final class ActivityHelper {

    private ActivityHelper() {}

    public static void setup(Activity activity) {
        App.activityManager.addActivity(activity);
    }

    public static void register(Activity activity) {
        setup(activity);
    }
}
