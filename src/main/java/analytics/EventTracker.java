/*
 * Static wrapper that records a named analytics event through Umeng's MobclickAgent.
 */
package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计事件（友盟统计）
 */
public final class EventTracker {

    private EventTracker() {}

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
