/* Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push is served, but its AAR loads native
 * libraries built for Android only, libtnet and libcocklogic, which a JVM host cannot load): plain,
 * it keeps whether push is on; nothing is pushed. Only the members that the app calls. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import standin.AdPlaceholder;

public class PushAgent {
    private static PushAgent instance;
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public boolean isEnabled() { return prefs.getBoolean("enabled", true); }

    public void enable() { prefs.edit().putBoolean("enabled", true).apply(); }

    public void disable() { prefs.edit().putBoolean("enabled", false).apply(); }

    public void enable(IUmengCallback cb) {
        enable();
        if (cb != null) AdPlaceholder.post(cb::onSuccess);
    }

    public void disable(IUmengCallback cb) {
        disable();
        if (cb != null) AdPlaceholder.post(cb::onSuccess);
    }

    public void onAppStart() {}
}
